/*
 * Main screen: the user picks a car from a spinner, enters alcohol and gasoline prices per liter,
 * and starts ResultActivity with both prices and the chosen Car. The first spinner entry is a
 * built-in default, and the rest come from DBHelper. spinnerPosition is kept current by the
 * spinner listener and shared by editButton, deleteButton and calcularButtonStart. Each of them
 * maps position p of 1 or more to cars.get(p - 1). config_views must run before updateSpinner,
 * which uses the spinner reference. When an interstitial ad is ready, the calculation waits for
 * it, and the ad's close callback runs it.
 */
package galdevik.CarControl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import galdevik.CarControl.DataBase.DBHelper;
import galdevik.CarControl.Dialog.DialogSobre;
import galdevik.CarControl.Objects.Car;

public class MainActivity extends AppCompatActivity {

    private ImageView imageView_edit;
    private ImageView imageView_delete;
    private EditText et_preco_alcool;
    private EditText et_preco_gasolina;
    private Spinner spinner;
    private DBHelper myDb;
    private String[] arraySpinnerCar;
    /**
     * Spinner labels. Index 0 is always the default entry, so label i names cars.get(i - 1).
     */
    private List<String> listCars = new ArrayList<String>();
    private List<Car> cars;
    /**
     * The last position reported by the spinner listener. A value of 0 means the default car, and
     * then the edit and delete icons are hidden.
     */
    private int spinnerPosition = 1;
    private Toolbar toolbar;
    /**
     * Shared between calcularButtonClick, which shows it when loaded, and its listener, which
     * reloads it on close.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        interstitialAdSetup();
        carregarAds();

        // Kept for the activity's lifetime and used by updateSpinner and deleteButton.
        myDb = new DBHelper(this);

        actionBar();
        config_views();
        updateSpinner();
    }

    private void carregarAds(){
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }
            public void onAdFailedToLoad(int errorCode) {
                mAdView.setVisibility(View.GONE);
            }
        });
    }

    private void interstitialAdSetup(){
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id_alcool_vs_gasolina));

        // When a shown interstitial closes, a new ad is requested for the next tap, and the
        // calculation held back by calcularButtonClick runs.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                calcularButtonStart();
            }
        });
        // The first ad is requested during setup, so one may be ready before the first calculate
        // tap.
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case R.id.menu_sobre:
                showDialogSobre();
                break;
        }
        return true;
    }

    private void actionBar(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    private void updateSpinner(){
        // Clearing first keeps labels from piling up on repeated refreshes, such as after a
        // delete.
        listCars.clear();
        cars = myDb.getCars();

        listCars.add("Carro comum");
        if (cars.size() != 0){
            for (int i = 0; i < cars.size(); i++) {
                listCars.add(cars.get(i).getNome());
            }
        }

        arraySpinnerCar = listCars.toArray(new String[0]);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.spinner_row, R.id.item_spinner, arraySpinnerCar);
        spinner.setAdapter(adapter);
        // Selects the last label. With 3 stored cars there are 4 labels, so position 3 is the last
        // car from getCars. With no cars it is position 0, the default.
        spinner.setSelection(cars.size());
    }

    private void config_views(){
        spinner = (Spinner) findViewById(R.id.spinner_car);

        imageView_edit = (ImageView)findViewById(R.id.imageView_edit);
        imageView_delete = (ImageView)findViewById(R.id.imageView_remove);
        imageView_edit.setVisibility(View.GONE);
        imageView_delete.setVisibility(View.GONE);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                try {
                    // Stored first so the edit, delete and calculate handlers always see the
                    // current selection.
                    spinnerPosition = position;
                    // The default entry has no database row, so it cannot be edited or removed.
                    if (position == 0){
                        imageView_edit.setVisibility(View.GONE);
                        imageView_delete.setVisibility(View.GONE);
                    } else {
                        imageView_edit.setVisibility(View.VISIBLE);
                        imageView_delete.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        et_preco_alcool = (EditText)findViewById(R.id.editText_preco_alcool);
        et_preco_gasolina = (EditText)findViewById(R.id.editText_preco_gasolina);
    }

    /**
     * No result is awaited. The add screen reopens MainActivity itself after saving.
     */
    public void addButton(View view){
        Intent myIntent = new Intent(this, AddCarActivity.class);
        startActivity(myIntent);
    }

    public void editButton(View view){
        Intent myIntent = new Intent(this, EditCarActivity.class);
        // Position 2 maps to cars.get(1). The edit icon is only visible for positions above 0, so
        // the index is never -1 here.
        myIntent.putExtra("car", cars.get(spinnerPosition - 1));
        startActivity(myIntent);
    }

    public void deleteButton(View view){
        // Deletes by database id, not by the car's list position.
        myDb.deleteCar(cars.get(spinnerPosition - 1).getId());
        // The name is read from cars before updateSpinner replaces the list, so the Toast names
        // the car that was just removed.
        Toast.makeText(this, "Carro " + cars.get(spinnerPosition - 1).getNome() + " removido", Toast.LENGTH_SHORT).show();
        updateSpinner();
    }

    /**
     * Unlike the car forms, both prices are checked before anything is reported, and one Toast
     * covers either failure. Only empty text and a lone "." are rejected.
     */
    private boolean verificaCamposValidos(){
        boolean okEditText1 = true;
        boolean okEditText2 = true;
        boolean passou = false;

        if (et_preco_alcool.getText().toString().equals("")||et_preco_alcool.getText().toString().equals(".")) {
            okEditText1 = false;
        }
        if (et_preco_gasolina.getText().toString().equals("")||et_preco_gasolina.getText().toString().equals(".")) {
            okEditText2 = false;
        }

        if (okEditText1 && okEditText2 ) {
            passou = true;
        } else {
            Toast.makeText(this, "Informe o preço por litro do Álcool e Gasolina", Toast.LENGTH_SHORT).show();
        }

        return passou;
    }

    public void calcularButtonClick(View view){
        if (verificaCamposValidos()) {

            // If an ad is ready, the calculation is deferred to onAdClosed. Otherwise it runs at
            // once.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                calcularButtonStart();
            }
        }
    }

    /**
     * Called both from calcularButtonClick and from the interstitial close callback, after the
     * prices have passed verificaCamposValidos.
     */
    public void calcularButtonStart(){
        Car car_s;
        if (spinnerPosition == 0) {
            // Fixed default figures: 7/10 gives the stored ratio 0.7 and 12/15 gives 0.8, the same
            // way the car forms derive it, with a 55 liter tank.
            car_s = new Car(-1, "Carro padrão", 7, 10, (float) 0.7, 12, 15, (float) 0.8, 55);
        } else {
            car_s = cars.get(spinnerPosition - 1);
        }

        Intent myIntent = new Intent(this, ResultActivity.class);
        // The price fields were checked only for empty text and "." before this parse.
        myIntent.putExtra("alcool", Float.parseFloat(et_preco_alcool.getText().toString()));
        myIntent.putExtra("gasolina", Float.parseFloat(et_preco_gasolina.getText().toString()));
        myIntent.putExtra("car", car_s);
        startActivity(myIntent);
    }

    private void showDialogSobre(){
        FragmentManager fm = getSupportFragmentManager();
        DialogSobre dialogSobre = new DialogSobre();
        dialogSobre.show(fm, "dialogSobre");
    }

    @Override
    public void onBackPressed() {
        // Sends the user to the home screen instead of finishing. Back therefore puts the app's
        // task in the background and does not return to a screen left behind by add or edit.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }
}
