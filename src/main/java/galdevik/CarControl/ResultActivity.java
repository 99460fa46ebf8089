package galdevik.CarControl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import galdevik.CarControl.Objects.Car;
import galdevik.CarControl.fragments_results.CityFragment;
import galdevik.CarControl.fragments_results.RoadFragment;

/**
 * Shows the result of MainActivity's calculation on two pages, the city figures (CityFragment)
 * and the road figures (RoadFragment). Both pages read the car and the prices from here.
 */
public class ResultActivity extends AppCompatActivity {

    private Car car;
    private float preco_alcool;
    private float preco_gasolina;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        // Read before the pages are created, since their onCreateView asks for them.
        car = (Car)getIntent().getSerializableExtra("car");
        preco_alcool = getIntent().getFloatExtra("alcool", 0);
        preco_gasolina = getIntent().getFloatExtra("gasolina", 0);

        ViewPager viewPager = (ViewPager)findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new CityFragment() : new RoadFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Cidade" : "Estrada";
            }
        });
    }

    public Car argsToFragments_car(){
        return car;
    }

    public float argsToFragments_alcool(){
        return preco_alcool;
    }

    public float argsToFragments_gasolina(){
        return preco_gasolina;
    }
}
