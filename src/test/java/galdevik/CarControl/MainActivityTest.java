/*
 * Exercises MainActivity, ResultActivity and the shared menu under Robolectric, and provides the
 * static helpers that CarFormTest also imports. The helpers write and read cars through DBHelper
 * directly. They start activities fully set up and then drain the main looper, and they click
 * views found by their visible text. Assertions then read spinners, toasts, started intents and
 * the result pages' TextViews. Each step that changes the UI is followed by idleMainLooper, so
 * that posted callbacks run before the next check.
 */
package galdevik.CarControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import galdevik.CarControl.DataBase.DBHelper;
import galdevik.CarControl.Dialog.DialogSobre;
import galdevik.CarControl.Objects.Car;
import galdevik.CarControl.fragments_results.CityFragment;
import galdevik.CarControl.fragments_results.RoadFragment;

/** The main screen, the calculation, its results, the menu, Back and the ads. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Inserts with id -1, and the stored row then gets its own id: the first insert reads back as
     * id 1 in CarFormTest.
     */
    static void storeCar(String nome) {
        new DBHelper(RuntimeEnvironment.getApplication()).insertCar(new Car(-1, nome, 8, 11, 0.72f, 10, 14, 0.71f, 40));
    }

    static List<Car> storedCars() {
        return new DBHelper(RuntimeEnvironment.getApplication()).getCars();
    }

    /**
     * setup() runs the activity through create, start, resume and visible. Idling the main looper
     * then runs the posted work, such as AdView's onAdFailedToLoad callback, so callers see its
     * effects.
     */
    static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Clicks the view that shows this text, as its android:onClick binds it. */
    static void click(Activity activity, String text) {
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case, and
        // the first match is clicked. A text that matches nothing throws
        // IndexOutOfBoundsException.
        ArrayList<View> views = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The three screens with a banner and the menu: the main one, then the add and edit ones. */
    static AppCompatActivity[] screens() {
        // A stored car is needed so the edit screen has a Car extra to open with. The main screen
        // in the array therefore lists that car too.
        storeCar("Fusca");
        Intent edit = new Intent().putExtra("car", storedCars().get(0));
        return new AppCompatActivity[] {
                start(MainActivity.class, null), start(AddCarActivity.class, null), start(EditCarActivity.class, edit)};
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * With no stored cars the spinner holds only the generic entry, and the edit and remove icons
     * stay hidden. With two cars there are three entries, and position 2, the last stored car, is
     * selected. Going back to position 0 hides the icons again once the looper runs the selection
     * callback.
     */
    @Test
    public void start() {
        MainActivity empty = start(MainActivity.class, null);
        Spinner spinner = (Spinner) empty.findViewById(R.id.spinner_car);
        assertEquals(1, spinner.getCount());
        assertEquals("Carro comum", spinner.getItemAtPosition(0));
        assertEquals(View.GONE, empty.findViewById(R.id.imageView_edit).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.imageView_remove).getVisibility());

        storeCar("Fusca");
        storeCar("Gol");
        MainActivity activity = start(MainActivity.class, null);
        spinner = (Spinner) activity.findViewById(R.id.spinner_car);
        assertEquals(3, spinner.getCount());
        assertEquals("Fusca", spinner.getItemAtPosition(1));
        assertEquals(2, spinner.getSelectedItemPosition());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageView_edit).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageView_remove).getVisibility());

        spinner.setSelection(0);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.findViewById(R.id.imageView_edit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.imageView_remove).getVisibility());
    }

    @Test
    public void startClosesTheCursorThatListsTheCars() {
        // ShadowCloseGuard records resources that were released without being closed. No recorded
        // stack may pass through SQLiteCursor, so the cursor that lists the cars must be closed.
        storeCar("Fusca");
        start(MainActivity.class, null);
        for (Throwable open : ShadowCloseGuard.getErrors()) {
            for (StackTraceElement call : open.getStackTrace()) {
                assertNotEquals("android.database.sqlite.SQLiteCursor", call.getClassName());
            }
        }
    }

    /**
     * With only the alcohol price filled in, calculating gives a toast and opens nothing. With
     * both prices it starts ResultActivity with the prices and the selected car. Position 0 sends
     * a generic car with id -1 and a city ratio of 0.7.
     */
    @Test
    public void calculateNeedsBothPricesAndSendsTheSelectedCar() {
        storeCar("Fusca");
        MainActivity activity = start(MainActivity.class, null);
        type(activity, R.id.editText_preco_alcool, "3.50");
        click(activity, "Calcular");
        assertEquals("Informe o preço por litro do Álcool e Gasolina", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        type(activity, R.id.editText_preco_gasolina, "5");
        click(activity, "Calcular");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3.5f, intent.getFloatExtra("alcool", 0), 0);
        assertEquals(5f, intent.getFloatExtra("gasolina", 0), 0);
        assertEquals("Fusca", ((Car) intent.getSerializableExtra("car")).getNome());

        ((Spinner) activity.findViewById(R.id.spinner_car)).setSelection(0);
        ShadowLooper.idleMainLooper();
        click(activity, "Calcular");
        Car generic = (Car) shadowOf(activity).getNextStartedActivity().getSerializableExtra("car");
        assertEquals(-1, generic.getId());
        assertEquals(0.7f, generic.getRendimento_c(), 0);
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /**
     * The ViewPager keeps the page next to the current one, so both fragments exist after start.
     * Prices 3.50 and 5.00 give the city ratio 3.5/5 = 0.70, for which gasoline is shown as best.
     * The figures 275.00 and 192.50 equal 55 times 5.00 and 55 times 3.50.
     */
    @Test
    public void resultsShowBestFuelAndFiguresForCityAndRoad() {
        MainActivity main = start(MainActivity.class, null);
        type(main, R.id.editText_preco_alcool, "3.50");
        type(main, R.id.editText_preco_gasolina, "5.00");
        click(main, "Calcular");
        ResultActivity activity = start(ResultActivity.class, shadowOf(main).getNextStartedActivity());

        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        Fragment city = pages.get(0);
        Fragment road = pages.get(1);
        assertTrue(city instanceof CityFragment);
        assertTrue(road instanceof RoadFragment);
        assertEquals("0.70", text(city, R.id.relacao));
        assertEquals("GASOLINA", text(city, R.id.textView_melhor_opcao));
        assertEquals("550.00 km *", text(city, R.id.EG_tanque));
        assertEquals("R$ 275.00**", text(city, R.id.EA_tanque));
        assertEquals("R$150.00", text(city, R.id.EG5));
        assertEquals("100.00km", text(city, R.id.EA1));

        assertEquals("Carro padrão", text(road, R.id.nome_carro));
        assertEquals("ÁLCOOL", text(road, R.id.textView_melhor_opcao));
        assertEquals("660.00 km *", text(road, R.id.EG_tanque));
        assertEquals("R$ 192.50**", text(road, R.id.EA_tanque));
        assertEquals("R$27.50", text(road, R.id.EG9));
        assertEquals("577.50km", text(road, R.id.EA6));
    }

    @Test
    public void sobreShowsTheAboutDialogOnEachScreen() {
        for (AppCompatActivity activity : screens()) {
            // The click only commits the fragment transaction. Idling lets the dialog attach and
            // show before it is looked up by its tag.
            shadowOf(activity).clickMenuItem(R.id.menu_sobre);
            ShadowLooper.idleMainLooper();
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialogSobre");
            assertTrue(dialog instanceof DialogSobre);
            assertTrue(dialog.getDialog().isShowing());
        }
    }

    @Test
    public void bannersHideThemselvesSinceNoAdIsServed() {
        // AdView's loadAd always posts onAdFailedToLoad, and start() drains that post, so each
        // screen's listener has already hidden the banner.
        for (Activity activity : screens()) {
            assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        }
    }

    @Test
    public void backOnMainGoesHome() {
        // Back on the main screen starts the home screen and does not just finish the activity.
        MainActivity activity = start(MainActivity.class, null);
        activity.onBackPressed();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        assertTrue(intent.hasCategory(Intent.CATEGORY_HOME));
    }
}
