/*
 * Shows, for one car and the current alcohol and gasoline prices, which fuel to use and what each
 * fuel costs or yields over a full tank, fixed distances and fixed spending amounts. onCreateView
 * runs three steps in a fixed order. It reads the car and both prices from the host
 * ResultActivity, binds the layout's text views to fields, and then computes every figure and
 * writes it as text. The fuel choice compares the alcohol-to-gasoline price ratio with the car's
 * rendimento_c. The chosen fuel's tank distance and tank price then feed the last row of both
 * grids. Only the _c consumption figures are used.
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

public class CityFragment extends Fragment {


    private Car car;
    private TextView rendimento_consumo_litro_gasolina_C, consumo_litro_alcool_C, consumo_litro_gasolina_C, preco_litro_alcool_C, relacao_preco_litro_gasolina_C, preco_litro_gasolina_C, melhor_opcao;
    /**
     * Two 3x3 grids. EG1–EG9 receive costs and EA1–EA9 receive distances. In each, 1–3 are
     * alcohol, 4–6 gasoline and 7–9 their absolute difference, and within each triple the first
     * two are fixed amounts and the third is tank-based.
     */
    private TextView EG1, EG2, EG3, EG4, EG5, EG6, EG7, EG8, EG9, EA1, EA2, EA3, EA4, EA5, EA6, EA7, EA8, EA9;
    private TextView tanque_EG, tanque_EA, nome_carro, EG_text, EA_text;
    /**
     * Copied from the activity on every onCreateView, so a recreated view uses whatever the
     * activity then returns.
     */
    private float preco_alcool, preco_gasolina;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Must run before the calculation, which reads car and both prices.
        loadArgsFromActivity();

        View view_fragm = inflater.inflate(R.layout.fragment_city, container, false);

        // Must precede the calculation: until it runs, the TextView fields are null and the
        // setText calls would throw.
        setupView(view_fragm);

        calcularMelhorCombustivel();

        return view_fragm;
}

    //VAI CARREGAR AS INFORMAÇÕES DA ACTIVITY
    private void loadArgsFromActivity(){

        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // ResultActivity.
        ResultActivity activity = (ResultActivity) getActivity();

        car = activity.argsToFragments_car();
        preco_alcool = activity.argsToFragments_alcool();
        preco_gasolina = activity.argsToFragments_gasolina();

    }

    //VAI CARREGAR OS ID'S DA VIEW POR PRIMEIRO
    private void setupView(View view_fragm){

        preco_litro_alcool_C = (TextView) view_fragm.findViewById(R.id.textView_preco_litro_alcool);
        preco_litro_gasolina_C = (TextView) view_fragm.findViewById(R.id.textView_preco_litro_gasolina);
        relacao_preco_litro_gasolina_C = (TextView) view_fragm.findViewById(R.id.relacao);
        nome_carro = (TextView) view_fragm.findViewById(R.id.nome_carro);
        consumo_litro_alcool_C = (TextView) view_fragm.findViewById(R.id.textView_consumo_litro_alcool);
        consumo_litro_gasolina_C = (TextView) view_fragm.findViewById(R.id.textView_consumo_litro_gasolina);
        rendimento_consumo_litro_gasolina_C = (TextView) view_fragm.findViewById(R.id.rendimento);
        melhor_opcao = (TextView) view_fragm.findViewById(R.id.textView_melhor_opcao);

        EG1 = (TextView) view_fragm.findViewById(R.id.EG1);
        EG2 = (TextView) view_fragm.findViewById(R.id.EG2);
        EG3 = (TextView) view_fragm.findViewById(R.id.EG3);
        EG4 = (TextView) view_fragm.findViewById(R.id.EG4);
        EG5 = (TextView) view_fragm.findViewById(R.id.EG5);
        EG6 = (TextView) view_fragm.findViewById(R.id.EG6);
        EG7 = (TextView) view_fragm.findViewById(R.id.EG7);
        EG8 = (TextView) view_fragm.findViewById(R.id.EG8);
        EG9 = (TextView) view_fragm.findViewById(R.id.EG9);

        EA1 = (TextView) view_fragm.findViewById(R.id.EA1);
        EA2 = (TextView) view_fragm.findViewById(R.id.EA2);
        EA3 = (TextView) view_fragm.findViewById(R.id.EA3);
        EA4 = (TextView) view_fragm.findViewById(R.id.EA4);
        EA5 = (TextView) view_fragm.findViewById(R.id.EA5);
        EA6 = (TextView) view_fragm.findViewById(R.id.EA6);
        EA7 = (TextView) view_fragm.findViewById(R.id.EA7);
        EA8 = (TextView) view_fragm.findViewById(R.id.EA8);
        EA9 = (TextView) view_fragm.findViewById(R.id.EA9);

        tanque_EG = (TextView) view_fragm.findViewById(R.id.EG_tanque);
        tanque_EA = (TextView) view_fragm.findViewById(R.id.EA_tanque);

        EG_text = (TextView) view_fragm.findViewById(R.id.EG_text);
        EA_text = (TextView) view_fragm.findViewById(R.id.EA_text);


    }


    //VAI CALCULAR O MELHOR COMBUSTÍVEL BASEADO NO MEU DADO, ESTIMAR O GASTO EXTRA E QUILOMETRAGEM EXTRA DADA NAQUELE MESMO VALOR
    private void calcularMelhorCombustivel(){

        float rendimento_preco;
        // The "0.00" pattern always gives two decimals, rounds half-even by default, and uses the
        // default locale's decimal separator.
        DecimalFormat form = new DecimalFormat("0.00");

        // Example: alcohol 3.50 and gasoline 5.00 give 0.70. This is float division, so a zero
        // gasoline price gives Infinity or NaN, which makes the test below false and selects
        // gasoline.
        rendimento_preco = preco_alcool/preco_gasolina;

        preco_litro_alcool_C.setText("R$" + form.format(preco_alcool));
        preco_litro_gasolina_C.setText("R$" + form.format(preco_gasolina));
        relacao_preco_litro_gasolina_C.setText(form.format(rendimento_preco));

        nome_carro.setText(car.getNome());
        consumo_litro_alcool_C.setText(form.format(car.getConsumoAlcool_c()) + " Km/l");
        consumo_litro_gasolina_C.setText(form.format(car.getConsumoGasolina_c()) + " Km/l");
        rendimento_consumo_litro_gasolina_C.setText(form.format(car.getRendimento_c()));

        Float km_tank, preco_tank;

        // The comparison is strict, so an equal ratio selects gasoline. With ratio 0.70 and
        // rendimento_c 0.72, alcohol wins.
        if (rendimento_preco < car.getRendimento_c()){

            melhor_opcao.setText("ÁLCOOL");

            // Full-tank distance is liters times km per liter, e.g. 50 × 8 = 400 km. The tank
            // price is 50 × 3.50 = 175.00.
            km_tank = car.getLitros()*car.getConsumoAlcool_c();
            tanque_EG.setText(form.format(km_tank) + " km *");
            preco_tank = car.getLitros()* preco_alcool;
            tanque_EA.setText("R$ " + form.format(preco_tank) + "**");

            EG_text.setText("*Quilometragem estimada para tanque cheio com álcool");
            EA_text.setText("**Preço estimado para tanque cheio com álcool");



        } else {
            melhor_opcao.setText("GASOLINA");

            km_tank = car.getLitros()*car.getConsumoGasolina_c();
            tanque_EG.setText(form.format(km_tank) + " km *");
            preco_tank = car.getLitros()* preco_gasolina;
            tanque_EA.setText("R$ " + form.format(preco_tank) + "**");

            EG_text.setText("*Quilometragem estimada para tanque cheio com gasolina");
            EA_text.setText("**Preço estimado para tanque cheio com gasolina");
        }

        //CATEGORIA ESTIMATIVA DE GASTO

        Float preco_alcool_c_100, preco_gasolina_c_100;

        // The cost of 100 km is price times liters needed: 3.50 × (100/8) = 43.75 against 5.00 ×
        // (100/11) = 45.45. EG7 shows the 1.70 gap without its sign, so it does not say which fuel
        // is cheaper.
        preco_alcool_c_100 = preco_alcool*(100/car.getConsumoAlcool_c());
        preco_gasolina_c_100 = preco_gasolina*(100/car.getConsumoGasolina_c());

        EG1.setText("R$" + form.format(preco_alcool_c_100));
        EG4.setText("R$" + form.format(preco_gasolina_c_100));
        EG7.setText("R$" + form.format (Math.abs(preco_alcool_c_100-preco_gasolina_c_100)));

        Float preco_alcool_c_300, preco_gasolina_c_300;

        // The same for 300 km: 131.25 for alcohol against 136.36 for gasoline.
        preco_alcool_c_300 = preco_alcool*(300/car.getConsumoAlcool_c());
        preco_gasolina_c_300 = preco_gasolina*(300/car.getConsumoGasolina_c());

        EG2.setText("R$" + form.format(preco_alcool_c_300));
        EG5.setText("R$" + form.format(preco_gasolina_c_300));
        EG8.setText("R$" + form.format (Math.abs(preco_alcool_c_300-preco_gasolina_c_300)));

        Float preco_alcool_tank, preco_gasolina_tank;

        // Both fuels are priced over the chosen fuel's tank distance, so the winner's value equals
        // preco_tank. With 400 km, alcohol costs 400/8 × 3.50 = 175.00 and gasoline 400/11 × 5.00
        // = 181.82.
        preco_alcool_tank = preco_alcool*(km_tank/car.getConsumoAlcool_c());
        preco_gasolina_tank = preco_gasolina*(km_tank/car.getConsumoGasolina_c());

       EG3.setText("R$" + form.format(preco_alcool_tank));
       EG6.setText("R$" + form.format(preco_gasolina_tank));
       EG9.setText("R$" + form.format (Math.abs(preco_alcool_tank-preco_gasolina_tank)));


        //CATEGORIA KILOMETRAGENS POSSÍVEIS

        EA1.setText(form.format(((50/preco_alcool)*car.getConsumoAlcool_c())) + "km");
        // Distance bought with R$50 is 50/price liters times km per liter. Alcohol, on the line
        // above, gives 50/3.50 × 8 = 114.29 km; gasoline here gives 50/5.00 × 11 = 110.00 km; EA7
        // shows the 4.29 km gap.
        EA4.setText(form.format(((50/preco_gasolina)*car.getConsumoGasolina_c())) + "km");
        EA7.setText(form.format(Math.abs(((50/preco_alcool)*car.getConsumoAlcool_c())-((50/preco_gasolina)*car.getConsumoGasolina_c()))) + "km");


        // Doubling the spend to R$100 doubles each result: 228.57 km against 220.00 km.
        EA2.setText(form.format(((100/preco_alcool)*car.getConsumoAlcool_c())) + "km");
        EA5.setText(form.format(((100/preco_gasolina)*car.getConsumoGasolina_c())) + "km");
        EA8.setText(form.format(Math.abs(((100/preco_alcool)*car.getConsumoAlcool_c())-((100/preco_gasolina)*car.getConsumoGasolina_c()))) + "km");

        // Spending the chosen fuel's tank price gives back that fuel's tank distance, e.g.
        // 175/3.50 × 8 = 400 km, while the other fuel gives 175/5.00 × 11 = 385 km.
        EA3.setText(form.format((preco_tank/preco_alcool)*car.getConsumoAlcool_c()) + "km");
        EA6.setText(form.format((preco_tank/preco_gasolina)*car.getConsumoGasolina_c()) + "km");
        EA9.setText(form.format(Math.abs(((preco_tank/preco_alcool)*car.getConsumoAlcool_c())-((preco_tank/preco_gasolina)*car.getConsumoGasolina_c()))) + "km");


    }


}
