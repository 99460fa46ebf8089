/*
 * Collects a car's alcohol and gasoline consumption figures for two sets of conditions, plus tank
 * size and name, and stores them as a new Car through DBHelper. onCreate sets up the banner ad,
 * the action bar and the field references, in that order. saveButton can only read the fields
 * after configViews has run. saveButton calls verificaCamposValidos first, so every parse and
 * division it does sees non-empty text and a non-zero gasoline value. It then inserts the car and
 * opens MainActivity.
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

public class AddCarActivity extends AppCompatActivity {

    /**
     * The _c and _e pairs hold two separate sets of consumption inputs, and each pair yields its
     * own ratio in saveButton.
     */
    private EditText et_con_alcool_c;
    private EditText et_con_gasolina_c;
    private EditText et_con_alcool_e;
    private EditText et_con_gasolina_e;
    private EditText et_litros;
    private EditText et_nome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car);

        carregarAds();
        actionBar();
        configViews();
    }

    /**
     * Requests a banner ad and sets its visibility from the result: visible once it loads, GONE on
     * failure so it takes no layout space.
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
        et_con_alcool_c = (EditText)findViewById(R.id.editText_con_alcool_c);
        et_con_gasolina_c = (EditText)findViewById(R.id.editText_con_gasolina_c);
        et_nome =  (EditText)findViewById(R.id.editText_nome);
        et_con_alcool_e = (EditText)findViewById(R.id.editText_con_alcool_e);
        et_con_gasolina_e = (EditText)findViewById(R.id.editText_con_gasolina_e);
        et_litros = (EditText)findViewById(R.id.editText_litros);
    }

    /**
     * The layout calls this with the clicked view. If a field fails validation, nothing is saved,
     * and verificaCamposValidos has already shown a Toast.
     */
    public void saveButton(View view){
        if (verificaCamposValidos()){

            float consumoAlcool_c = Float.parseFloat(et_con_alcool_c.getText().toString());
            float consumoGasolina_c = Float.parseFloat(et_con_gasolina_c.getText().toString());
            // The ratio is alcohol over gasoline consumption, so 7 and 10 give 0.7. The zero check
            // in verificaCamposValidos keeps the divisor non-zero.
            float rendimento_c = consumoAlcool_c/consumoGasolina_c;

            float consumoAlcool_e = Float.parseFloat(et_con_alcool_e.getText().toString());
            float consumoGasolina_e = Float.parseFloat(et_con_gasolina_e.getText().toString());
            float rendimento_e = consumoAlcool_e/consumoGasolina_e;

            // Tank size is parsed as a whole number, unlike the consumption fields.
            int litros = Integer.parseInt(et_litros.getText().toString());

            // The id passed is -1, the same id MainActivity gives the built-in default car it
            // builds without the database.
            Car car = new Car(-1,
                    et_nome.getText().toString(),
                    consumoAlcool_c,
                    consumoGasolina_c,
                    rendimento_c,
                    consumoAlcool_e,
                    consumoGasolina_e,
                    rendimento_e,
                    litros);

            // A helper is created for this single insert and closed right after, so it does not
            // outlive the click.
            DBHelper myDb = new DBHelper(this);
            myDb.insertCar(car);
            myDb.close();

            // Opens MainActivity with a plain intent instead of finishing. A MainActivity created
            // this way reloads its car list in onCreate, so the new car shows in the spinner.
            Intent myIntent = new Intent(this, MainActivity.class);
            startActivity(myIntent);

        }
    }

    /**
     * Fields are checked in a fixed order and the first bad one stops the chain, so at most one
     * Toast appears per tap. Only empty text, a lone "." and a gasoline consumption of zero, which
     * the ratio divides by, are rejected.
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
        // Inflates the same main_menu as MainActivity, so the about entry is offered here too.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            // The up arrow enabled in actionBar behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_sobre:
                showDialogSobre();
                break;
        }
        // Returns true for every item, including ids the switch does not handle.
        return true;
    }

    /**
     * The theme must provide an action bar, because the result of getSupportActionBar is used
     * without a null check.
     */
    private void actionBar(){
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Adicionar Carro");
    }

    private void showDialogSobre(){
        // Shows the about dialog under the tag dialogSobre in the support fragment manager.
        FragmentManager fm = getSupportFragmentManager();
        DialogSobre dialogSobre = new DialogSobre();
        dialogSobre.show(fm, "dialogSobre");
    }
}
