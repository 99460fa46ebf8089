/*
 * Compares alcohol and gasoline running costs for one car and fills a result screen with them. It
 * reads the car and the two per-litre prices from the hosting ResultActivity, inflates the layout,
 * binds every text view, then computes and writes all values. onCreateView fixes that order,
 * because the calculation needs both the loaded fields and the bound views. The fuel picked by the
 * price ratio sets the full-tank distance and price, and those two values also drive the third
 * column of both comparison grids.
 */
package galdevik.CarControl.fragments_results;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.DecimalFormat;

import galdevik.CarControl.Objects.Car;
import galdevik.CarControl.R;
import galdevik.CarControl.ResultActivity;

import static java.lang.Math.abs;

public class RoadFragment extends Fragment {

    private TextView preco_litro_alcool_e;
    private TextView preco_litro_gasolina_e;
    private TextView relacao_preco_litro_gasolina_e;
    private TextView nome_carro;
    private TextView consumo_litro_alcool_e;
    private TextView consumo_litro_gasolina_e;
    private TextView rendimento_consumo_litro_gasolina_e;
    private TextView melhor_opcao;

    /**
     * Cost grid: cells 1 to 3 hold the alcohol cost for 100 km, 300 km and the full-tank distance,
     * cells 4 to 6 the same for gasoline, and cells 7 to 9 the absolute difference of each pair.
     */
    private TextView EG1;
    private TextView EG4;
    private TextView EG7;
    private TextView EG2;
    private TextView EG5;
    private TextView EG8;
    private TextView EG3;
    private TextView EG6;
    private TextView EG9;

    /**
     * Distance grid: cells 1 to 3 hold the km that R$50, R$100 and the full-tank price buy with
     * alcohol, 4 to 6 the same with gasoline, 7 to 9 the absolute differences.
     */
    private TextView EA1;
    private TextView EA4;
    private TextView EA7;
    private TextView EA2;
    private TextView EA5;
    private TextView EA8;
    private TextView EA3;
    private TextView EA6;
    private TextView EA9;

    /**
     * Full-tank distance and price for the chosen fuel, plus the footnote lines that explain their
     * asterisks.
     */
    private TextView tanque_EG;
    private TextView tanque_EA;
    private TextView EG_text;
    private TextView EA_text;

    /**
     * Filled by loadArgsFromActivity on every onCreateView, before any value is computed.
     */
    private Car car;
    private float preco_alcool;
    private float preco_gasolina;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before calcularMelhorCombustivel, which reads car and both prices.
        loadArgsFromActivity();
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        View view_fragm = inflater.inflate(R.layout.fragment_road, container, false);
        setupView(view_fragm);
        calcularMelhorCombustivel();
        return view_fragm;
    }

    private void loadArgsFromActivity(){
        // The cast means this fragment only works inside a ResultActivity; any other host throws
        // ClassCastException.
        ResultActivity activity = (ResultActivity) getActivity();
        car = activity.argsToFragments_car();
        preco_alcool = activity.argsToFragments_alcool();
        preco_gasolina = activity.argsToFragments_gasolina();
    }

    private void setupView(View view_fragm){
        preco_litro_alcool_e = (TextView)view_fragm.findViewById(R.id.textView_preco_litro_alcool);
        preco_litro_gasolina_e = (TextView)view_fragm.findViewById(R.id.textView_preco_litro_gasolina);
        relacao_preco_litro_gasolina_e = (TextView)view_fragm.findViewById(R.id.relacao);
        nome_carro = (TextView)view_fragm.findViewById(R.id.nome_carro);
        consumo_litro_alcool_e = (TextView)view_fragm.findViewById(R.id.textView_consumo_litro_alcool);
        consumo_litro_gasolina_e = (TextView)view_fragm.findViewById(R.id.textView_consumo_litro_gasolina);
        rendimento_consumo_litro_gasolina_e = (TextView)view_fragm.findViewById(R.id.rendimento);
        melhor_opcao = (TextView)view_fragm.findViewById(R.id.textView_melhor_opcao);

        EG1 = (TextView)view_fragm.findViewById(R.id.EG1);
        EG2 = (TextView)view_fragm.findViewById(R.id.EG2);
        EG3 = (TextView)view_fragm.findViewById(R.id.EG3);
        EG4 = (TextView)view_fragm.findViewById(R.id.EG4);
        EG5 = (TextView)view_fragm.findViewById(R.id.EG5);
        EG6 = (TextView)view_fragm.findViewById(R.id.EG6);
        EG7 = (TextView)view_fragm.findViewById(R.id.EG7);
        EG8 = (TextView)view_fragm.findViewById(R.id.EG8);
        EG9 = (TextView)view_fragm.findViewById(R.id.EG9);

        EA1 = (TextView)view_fragm.findViewById(R.id.EA1);
        EA2 = (TextView)view_fragm.findViewById(R.id.EA2);
        EA3 = (TextView)view_fragm.findViewById(R.id.EA3);
        EA4 = (TextView)view_fragm.findViewById(R.id.EA4);
        EA5 = (TextView)view_fragm.findViewById(R.id.EA5);
        EA6 = (TextView)view_fragm.findViewById(R.id.EA6);
        EA7 = (TextView)view_fragm.findViewById(R.id.EA7);
        EA8 = (TextView)view_fragm.findViewById(R.id.EA8);
        EA9 = (TextView)view_fragm.findViewById(R.id.EA9);

        tanque_EG = (TextView)view_fragm.findViewById(R.id.EG_tanque);
        tanque_EA = (TextView)view_fragm.findViewById(R.id.EA_tanque);

        EG_text = (TextView)view_fragm.findViewById(R.id.EG_text);
        EA_text = (TextView)view_fragm.findViewById(R.id.EA_text);
    }

    private void calcularMelhorCombustivel(){
        // Two fixed decimals, so 3.5 is shown as "3.50"; the decimal separator follows the default
        // locale.
        DecimalFormat form = new DecimalFormat("0.00");

        // Alcohol price as a fraction of gasoline price, e.g. 3.50 / 5.00 = 0.70. Float division
        // never throws, so a zero gasoline price gives Infinity or NaN here.
        float relacao_por_preço = preco_alcool/preco_gasolina;

        preco_litro_alcool_e.setText("R$"+ form.format(preco_alcool));
        preco_litro_gasolina_e.setText("R$"+ form.format(preco_gasolina));
        relacao_preco_litro_gasolina_e.setText(form.format(relacao_por_preço));

        nome_carro.setText(car.getNome());
        consumo_litro_alcool_e.setText(form.format(car.getConsumoAlcool_e())+" Km/l");
        consumo_litro_gasolina_e.setText(form.format(car.getConsumoGasolina_e())+" Km/l");
        rendimento_consumo_litro_gasolina_e.setText(form.format(car.getRendimento_e()));

        // Both are set in each branch below, so they are always assigned before the full-tank
        // cells use them.
        Float tanque_cheio_km;
        Float tanque_cheio_preco;

        // Alcohol wins only when its relative price is strictly below the car's rendimento value,
        // e.g. 0.70 < 0.72 picks alcohol; a tie picks gasoline.
        if (relacao_por_preço < car.getRendimento_e()){
            //alcool
            melhor_opcao.setText("ÁLCOOL");

            // Full-tank range is tank litres times km per litre, e.g. 50 L × 7.5 km/l = 375 km.
            tanque_cheio_km = car.getLitros()* car.getConsumoAlcool_e();
            tanque_EG.setText(form.format(tanque_cheio_km) + " km *");

            // Full-tank price is tank litres times the chosen fuel's price, e.g. 50 L × 3.50 =
            // R$175.00.
            tanque_cheio_preco = car.getLitros()* preco_alcool;
            tanque_EA.setText("R$ " + form.format(tanque_cheio_preco) + "**");
            EG_text.setText("*Quilometragem estimada para tanque cheio com álcool");
            EA_text.setText("**Preço estimado para tanque cheio com álcool");
        } else{
            //gasolina
            melhor_opcao.setText("GASOLINA");
            tanque_cheio_km = car.getLitros()* car.getConsumoGasolina_e();
            tanque_EG.setText(form.format(tanque_cheio_km) + " km *");

            tanque_cheio_preco = car.getLitros()* preco_gasolina;
            tanque_EA.setText("R$ " + form.format(tanque_cheio_preco) + "**");
            EG_text.setText("*Quilometragem estimada para tanque cheio com gasolina");
            EA_text.setText("**Preço estimado para tanque cheio com gasolina");
        }


        // Cost over a distance is litres needed times price, e.g. 100 / 7.5 = 13.33 L × 3.50 =
        // R$46.67.
        Float alcool_100= (100/car.getConsumoAlcool_e())*preco_alcool;
        Float gasolina_100= (100/car.getConsumoGasolina_e())*preco_gasolina;
        EG1.setText("R$"+ form.format(alcool_100));
        EG4.setText("R$"+ form.format(gasolina_100));
        // abs keeps the difference positive whichever fuel is cheaper.
        EG7.setText("R$"+ form.format(abs(alcool_100-gasolina_100)));

        Float alcool_300= (300/car.getConsumoAlcool_e())*preco_alcool;
        Float gasolina_300= (300/car.getConsumoGasolina_e())*preco_gasolina;
        EG2.setText("R$"+ form.format(alcool_300));
        EG5.setText("R$"+ form.format(gasolina_300));
        EG8.setText("R$"+ form.format(abs(alcool_300-gasolina_300)));

        // Both fuels are priced over the chosen fuel's full-tank distance, so the two values
        // compare the same distance.
        Float alcool_cheio= (tanque_cheio_km/car.getConsumoAlcool_e())*preco_alcool;
        Float gasolina_cheio= (tanque_cheio_km/car.getConsumoGasolina_e())*preco_gasolina;
        EG3.setText("R$"+ form.format(alcool_cheio));
        EG6.setText("R$"+ form.format(gasolina_cheio));
        EG9.setText("R$"+ form.format(abs(alcool_cheio-gasolina_cheio)));


        // Distance for a budget is litres bought times km per litre, e.g. 50 / 3.50 = 14.29 L ×
        // 7.5 = 107.14 km.
        EA1.setText(form.format((50/preco_alcool)*car.getConsumoAlcool_e())+"km");
        EA4.setText(form.format((50/preco_gasolina)*car.getConsumoGasolina_e())+"km");
        EA7.setText(form.format(abs((50/preco_alcool)*car.getConsumoAlcool_e() - (50/preco_gasolina)*car.getConsumoGasolina_e()))+"km");

        EA2.setText(form.format((100/preco_alcool)*car.getConsumoAlcool_e())+"km");
        EA5.setText(form.format((100/preco_gasolina)*car.getConsumoGasolina_e())+"km");
        EA8.setText(form.format(abs((100/preco_alcool)*car.getConsumoAlcool_e() - (100/preco_gasolina)*car.getConsumoGasolina_e()))+"km");

        // The budget here is the chosen fuel's full-tank price, so the chosen fuel's cell matches
        // the full-tank distance shown in tanque_EG.
        EA3.setText(form.format((tanque_cheio_preco/preco_alcool)*car.getConsumoAlcool_e()) + "km");
        EA6.setText(form.format((tanque_cheio_preco/preco_gasolina)*car.getConsumoGasolina_e()) + "km");
        EA9.setText(form.format(abs((tanque_cheio_preco/preco_alcool)*car.getConsumoAlcool_e() - (tanque_cheio_preco/preco_gasolina)*car.getConsumoGasolina_e()))+"km");
    }
}
