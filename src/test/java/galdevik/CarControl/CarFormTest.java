/*
 * Drives the car forms from start to finish under Robolectric and checks the database through
 * MainActivityTest's helpers. Each flow clicks through real activities, reads the next started
 * intent and starts it, then checks the stored Car rows and the main spinner. The tests rely on an
 * empty database at the start, so index 0 of storedCars() is the car that the test itself saved.
 */
package galdevik.CarControl;

import static galdevik.CarControl.MainActivityTest.click;
import static galdevik.CarControl.MainActivityTest.screens;
import static galdevik.CarControl.MainActivityTest.start;
import static galdevik.CarControl.MainActivityTest.storeCar;
import static galdevik.CarControl.MainActivityTest.storedCars;
import static galdevik.CarControl.MainActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import galdevik.CarControl.Objects.Car;

/** Adding, editing and removing a car from the main screen, and the forms' Up arrow. */
@RunWith(RobolectricTestRunner.class)
public class CarFormTest {

    /**
     * Fills every field of the add or edit form. Only the name and the tank size vary between
     * tests. The fixed consumptions give the ratios the tests assert: 7/10 = 0.7 for the city and
     * 12/15 = 0.8 for the road.
     */
    private static void fill(Activity form, String nome, String litros) {
        type(form, R.id.editText_nome, nome);
        type(form, R.id.editText_con_alcool_c, "7");
        type(form, R.id.editText_con_gasolina_c, "10");
        type(form, R.id.editText_con_alcool_e, "12");
        type(form, R.id.editText_con_gasolina_e, "15");
        type(form, R.id.editText_litros, litros);
    }

    /** Starts the activity that the last one opened, as the system would. */
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity takes the queued intent off the queue. A second call sees only a
        // later start, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    /**
     * After saving, the form starts MainActivity again. The new main screen must have the saved
     * car already selected, not the generic entry at position 0.
     */
    @Test
    public void addStoresTheCarAndMainSelectsIt() {
        MainActivity main = start(MainActivity.class, null);
        click(main, "Adicionar Carro");
        AddCarActivity form = follow(main, AddCarActivity.class);
        fill(form, "Fusca", "50");
        click(form, "Salvar");

        Car car = storedCars().get(0);
        assertEquals("Fusca", car.getNome());
        assertEquals(0.7f, car.getRendimento_c(), 1e-6);
        assertEquals(0.8f, car.getRendimento_e(), 1e-6);
        assertEquals(50, car.getLitros());
        Spinner spinner = (Spinner) follow(form, MainActivity.class).findViewById(R.id.spinner_car);
        assertEquals("Fusca", spinner.getSelectedItem());
    }

    /**
     * An empty tank size must stop the save at that field. The toast names the field, no row is
     * written, and no screen is opened.
     */
    @Test
    public void aBadFieldGivesItsToastAndSavesNothing() {
        AddCarActivity form = start(AddCarActivity.class, null);
        fill(form, "Fusca", "");
        click(form, "Salvar");
        assertEquals("Campo 'Tamanho do tanque' inválido", ShadowToast.getTextOfLatestToast());
        assertTrue(storedCars().isEmpty());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /**
     * storeCar saves 8 as the first consumption, and the form shows it as "8.0". Saving keeps id
     * 1, so the row is updated in place and not duplicated. Position 1 is the first stored car,
     * because position 0 is the generic car.
     */
    @Test
    public void editChangesTheSameCar() {
        storeCar("Fusca");
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.imageView_edit).performClick();
        EditCarActivity form = follow(main, EditCarActivity.class);
        assertEquals("Fusca", ((EditText) form.findViewById(R.id.editText_nome)).getText().toString());
        assertEquals("8.0", ((EditText) form.findViewById(R.id.editText_con_alcool_c)).getText().toString());

        fill(form, "Gol", "45");
        click(form, "Salvar");
        List<Car> cars = storedCars();
        assertEquals(1, cars.size());
        assertEquals(1, cars.get(0).getId());
        assertEquals("Gol", cars.get(0).getNome());
        assertEquals(0.8f, cars.get(0).getRendimento_e(), 1e-6);
        Spinner spinner = (Spinner) follow(form, MainActivity.class).findViewById(R.id.spinner_car);
        assertEquals("Gol", spinner.getItemAtPosition(1));
    }

    /**
     * The main screen selects the last stored car, Gol, so the remove icon deletes that one. The
     * spinner keeps the generic entry plus Fusca, and it falls back to Fusca.
     */
    @Test
    public void removeDeletesTheSelectedCar() {
        storeCar("Fusca");
        storeCar("Gol");
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.imageView_remove).performClick();
        assertEquals("Carro Gol removido", ShadowToast.getTextOfLatestToast());
        assertEquals(1, storedCars().size());
        Spinner spinner = (Spinner) main.findViewById(R.id.spinner_car);
        assertEquals(2, spinner.getCount());
        assertEquals("Fusca", spinner.getSelectedItem());
    }

    @Test
    public void upClosesTheAddAndEditScreens() {
        // screens() returns the main, add and edit screens in that order, so the range 1 to 3
        // covers just the two forms.
        for (Activity form : Arrays.copyOfRange(screens(), 1, 3)) {
            shadowOf(form).clickMenuItem(android.R.id.home);
            assertTrue(form.isFinishing());
        }
    }
}
