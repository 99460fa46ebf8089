/*
 * Lets the user change a Car received from the launching intent and saves it back through
 * DBHelper. onCreate loads the banner ad, reads the car extra, then sets up the action bar and
 * fills the form. That order matters because configViews copies the car's values into the
 * EditTexts. editButton validates with the same chain as the add screen and recomputes both
 * consumption ratios from the edited numbers. It then writes every field onto the same Car object
 * and passes it to editCar before returning to MainActivity.
 */
package galdevik.CarControl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import galdevik.CarControl.DataBase.DBHelper;
import galdevik.CarControl.Dialog.DialogSobre;
import galdevik.CarControl.Objects.Car;

public class EditCarActivity extends AppCompatActivity {

    /**
     * Filled from the "car" extra in onCreate, which MainActivity.editButton supplies with the
     * spinner's selected car. Unlike the EditText fields, it is package-private.
     */
    Car car;

    private EditText et_con_alcool_c;
    private EditText et_con_gasolina_c;
    private EditText et_con_alcool_e;
    private EditText et_con_gasolina_e;
    private EditText et_litros;
    private EditText et_nome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_car);

        carregarAds();

        // This must run before configViews, which reads this object to pre-fill the form.
        car = (Car)getIntent().getSerializableExtra("car");

        actionBar();
        configViews();
    }

    /**
     * The banner is shown when its ad loads and set to GONE when loading fails, so a failed ad
     * leaves no empty space.
     */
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

    private void configViews(){
        // The view lookups must come before the setText calls below, which write through these
        // references.
        et_con_alcool_c = (EditText)findViewById(R.id.editText_con_alcool_c);
        et_con_gasolina_c = (EditText)findViewById(R.id.editText_con_gasolina_c);
        et_nome =  (EditText)findViewById(R.id.editText_nome);
        et_con_alcool_e = (EditText)findViewById(R.id.editText_con_alcool_e);
        et_con_gasolina_e = (EditText)findViewById(R.id.editText_con_gasolina_e);
        et_litros = (EditText)findViewById(R.id.editText_litros);

        // Values are shown with Float.toString, so a stored 7 appears as 7.0. That text still
        // passes validation and parses in editButton.
        et_con_alcool_c.setText(Float.toString(car.getConsumoAlcool_c()));
        et_con_gasolina_c.setText(Float.toString(car.getConsumoGasolina_c()));
        et_con_alcool_e.setText(Float.toString(car.getConsumoAlcool_e()));
        et_con_gasolina_e.setText(Float.toString(car.getConsumoGasolina_e()));
        // Tank size is an int and is shown without a decimal point, so Integer.parseInt still
        // accepts it if the user leaves it unchanged.
        et_litros.setText(Integer.toString(car.getLitros()));
        et_nome.setText(car.getNome());
    }

    /**
     * Layout click handler. If validation fails, neither the car object nor the database is
     * touched.
     */
    public void editButton(View view) {
        if (verificaCamposValidos()) {

            float consumoAlcool_c = Float.parseFloat(et_con_alcool_c.getText().toString());
            float consumoGasolina_c = Float.parseFloat(et_con_gasolina_c.getText().toString());
            // Ratios are recomputed instead of kept from the old car, so they always match the
            // edited consumption numbers; for example, 12 and 15 give 0.8.
            float rendimento_c = consumoAlcool_c / consumoGasolina_c;

            float consumoAlcool_e = Float.parseFloat(et_con_alcool_e.getText().toString());
            float consumoGasolina_e = Float.parseFloat(et_con_gasolina_e.getText().toString());
            float rendimento_e = consumoAlcool_e / consumoGasolina_e;

            int litros = Integer.parseInt(et_litros.getText().toString());


            // The Car keeps the id it arrived with, and only the fields set here are replaced
            // before it goes to editCar.
            car.setNome(et_nome.getText().toString());
            car.setConsumoAlcool_c(consumoAlcool_c);
            car.setConsumoGasolina_c(consumoGasolina_c);
            car.setRendimento_c(rendimento_c);
            car.setConsumoAlcool_e(consumoAlcool_e);
            car.setConsumoGasolina_e(consumoGasolina_e);
            car.setRendimento_e(rendimento_e);
            car.setLitros(litros);

            // The helper lives only for this update and is closed immediately after.
            DBHelper myDb = new DBHelper(this);
            myDb.editCar(car);
            myDb.close();

            // Starts MainActivity instead of finishing. If this creates a new MainActivity, its
            // onCreate rebuilds the spinner with the edited name.
            Intent myIntent = new Intent(this, MainActivity.class);
            startActivity(myIntent);
        }
    }

    /**
     * These are the same checks as in AddCarActivity. The first invalid field stops the chain, and
     * only empty text, a lone "." and a gasoline consumption of zero are rejected.
     */
    private boolean verificaCamposValidos(){
        boolean passou = true;
        if (et_con_alcool_c.getText().toString().equals("")||et_con_alcool_c.getText().toString().equals(".")) {
            Toast.makeText(this, "Campo 'Consumo de Álcool por litro' inválido", Toast.LENGTH_SHORT).show();
            passou = false;
        } else {
            if (et_con_gasolina_c.getText().toString().equals("")||et_con_gasolina_c.getText().toString().equals(".")||Float.parseFloat(et_con_gasolina_c.getText().toString())==0) {
                Toast.makeText(this, "Campo 'Consumo de Gasolina por litro' inválido", Toast.LENGTH_SHORT).show();
                passou = false;
            } else {
                if (et_con_alcool_e.getText().toString().equals("")||et_con_alcool_e.getText().toString().equals(".")) {
                    Toast.makeText(this, "Campo 'Consumo de Álcool por litro' inválido", Toast.LENGTH_SHORT).show();
                    passou = false;
                } else {
                    if (et_con_gasolina_e.getText().toString().equals("")||et_con_gasolina_e.getText().toString().equals(".")||Float.parseFloat(et_con_gasolina_e.getText().toString())==0) {
                        Toast.makeText(this, "Campo 'Consumo de Gasolina por litro' inválido", Toast.LENGTH_SHORT).show();
                        passou = false;
                    } else {
                        if (et_litros.getText().toString().equals("")||et_litros.getText().toString().equals(".")) {
                            Toast.makeText(this, "Campo 'Tamanho do tanque' inválido", Toast.LENGTH_SHORT).show();
                            passou = false;
                        } else {
                            if (et_nome.getText().toString().equals("")||et_nome.getText().toString().equals(".")) {
                                Toast.makeText(this, "Campo 'Nome' inválido", Toast.LENGTH_SHORT).show();
                                passou = false;
                            }
                        }
                    }
                }
            }
        }
        return passou;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the same main_menu as the other screens, so the about entry appears here as well.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            // The up arrow enabled in actionBar acts like the back button.
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_sobre:
                showDialogSobre();
                break;
        }
        // Reports every item as handled, even ids outside the switch.
        return true;
    }

    private void actionBar(){
        ActionBar actionBar = getSupportActionBar();
        // The result of getSupportActionBar is used without a null check, so the theme must
        // provide an action bar.
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Editar Carro");
    }

    private void showDialogSobre(){
        // Opens the about dialog with the tag dialogSobre.
        FragmentManager fm = getSupportFragmentManager();
        DialogSobre dialogSobre = new DialogSobre();
        dialogSobre.show(fm, "dialogSobre");
    }
}
