/*
 * Builds the about dialog that the main, add and edit screens open from the menu. It shows a fixed
 * title and a Portuguese description of the app, with one OK button.
 */
package galdevik.CarControl.Dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * The "Sobre" dialog of main_menu: a short word on what the app does.
 */
public class DialogSobre extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The OK button has a null listener, so pressing it only closes the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle("Sobre")
                .setMessage("CarControl compara o preço do Álcool e da Gasolina com o consumo do seu carro, "
                        + "na cidade e na estrada, e mostra qual combustível compensa, com o gasto e a "
                        + "quilometragem de cada um.")
                .setPositiveButton("OK", null)
                .create();
    }
}
