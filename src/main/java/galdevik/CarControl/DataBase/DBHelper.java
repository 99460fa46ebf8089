/*
 * Stores Car records in one SQLite table and converts between table rows and Car objects. On first
 * open, SQLiteOpenHelper calls onCreate to build the table. After that, insertCar, editCar,
 * getCars and deleteCar each get the helper's shared database and run one statement. SQLite
 * assigns each row's integer id on insert. editCar and deleteCar find a row by that id, and
 * callers can only learn it by reading cars back through getCars, because insertCar does not
 * return it.
 */
package galdevik.CarControl.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import galdevik.CarControl.Objects.Car;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Name of the database file; changing it makes the helper open a different, empty database.
     */
    private static final String DATABASE = "LEAL_CARS";
    private static final String TABLE_CARS = "Cars";


    public DBHelper (Context context){
        // Schema version 1: onCreate runs only when the database file does not exist yet, and
        // onUpgrade is called only if this number is raised.
        super (context, DATABASE, null, 1);

    }

    @Override
    public void onCreate (SQLiteDatabase db){

        // Because id is an integer primary key, SQLite fills it in automatically when a row is
        // inserted without one.
        db.execSQL("create table if not exists " + TABLE_CARS +
                " (id integer primary key, nome tex, consumo_alcool_c real, " +
                "consumo_gasolina_c real, rendimento_c real, consumo_alcool_e real, " +
                "consumo_gasolina_e real, rendimento_e real, litros integer)"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * The Car's own id is not written, so SQLite picks a new one. The row id returned by insert is
     * discarded, so the passed Car keeps its old id.
     */
    public void insertCar (Car newCar){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues content = new ContentValues();


        content.put("nome", newCar.getNome());
        content.put("consumo_alcool_c", newCar.getConsumoAlcool_c());
        content.put("consumo_gasolina_c", newCar.getConsumoGasolina_c());
        content.put("rendimento_c", newCar.getRendimento_c());
        content.put("consumo_alcool_e", newCar.getConsumoAlcool_e());
        content.put("consumo_gasolina_e", newCar.getConsumoGasolina_e());
        content.put("rendimento_e", newCar.getRendimento_e());
        content.put("litros", newCar.getLitros());

        db.insert(TABLE_CARS, null , content);
    }

    public boolean editCar(Car newCar){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues content = new ContentValues();


        content.put("nome", newCar.getNome());
        content.put("consumo_alcool_c", newCar.getConsumoAlcool_c());
        content.put("consumo_gasolina_c", newCar.getConsumoGasolina_c());
        content.put("rendimento_c", newCar.getRendimento_c());
        content.put("consumo_alcool_e", newCar.getConsumoAlcool_e());
        content.put("consumo_gasolina_e", newCar.getConsumoGasolina_e());
        content.put("rendimento_e", newCar.getRendimento_e());
        content.put("litros", newCar.getLitros());

        // Overwrites all eight data columns of the row whose id matches the car. The method
        // reports true whatever row count update returns, including zero.
        db.update(TABLE_CARS, content, "id=?", new String[] { Integer.toString(newCar.getId())});

        return true;

    }

    public ArrayList<Car> getCars() {

        ArrayList<Car> arrayCars = new ArrayList<Car>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_CARS, null);
        // On an empty table moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty list is returned.
        c.moveToFirst();

        while (!c.isAfterLast()) {

            Car addCar;

            // Columns are looked up by name, so their order in the table does not matter, but each
            // name must match the schema exactly.
            int id = c.getInt(c.getColumnIndex("id"));
            String nome = c.getString(c.getColumnIndex("nome"));
            float consumoAlcool_c = c.getFloat(c.getColumnIndex("consumo_alcool_c"));
            float consumoGasolina_c = c.getFloat(c.getColumnIndex("consumo_gasolina_c"));
            float rendimento_c = c.getFloat(c.getColumnIndex("rendimento_c"));
            float consumoAlcool_e = c.getFloat(c.getColumnIndex("consumo_alcool_e"));
            float consumoGasolina_e = c.getFloat(c.getColumnIndex("consumo_gasolina_e"));
            float rendimento_e = c.getFloat(c.getColumnIndex("rendimento_e"));
            int litros = c.getInt(c.getColumnIndex("litros"));


            addCar = new Car(id, nome, consumoAlcool_c, consumoGasolina_c,rendimento_c, consumoAlcool_e, consumoGasolina_e, rendimento_e, litros);
            arrayCars.add(addCar);
            c.moveToNext();

        }

        // Only the cursor is closed; the database stays open and owned by the helper.
        c.close();
        return arrayCars;
    }

    public boolean deleteCar(int id){

        SQLiteDatabase db = this.getWritableDatabase();
        // The id is bound as a string parameter; the method returns true even when no row had that
        // id.
        db.delete(TABLE_CARS, "id=?", new String[] { Integer.toString(id)});
        return true;
    }
}
