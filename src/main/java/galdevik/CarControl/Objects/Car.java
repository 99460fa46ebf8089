/*
 * Holds one car's name, six consumption and ratio figures, and tank size, matching one row of the
 * Cars table column for column. DBHelper builds instances from rows and writes their fields back.
 * CityFragment reads the _c figures to choose a fuel and price trips. Implementing Serializable
 * lets an instance be passed through Java serialization.
 */
package galdevik.CarControl.Objects;

import java.io.Serializable;

public class Car implements Serializable{
    /**
     * Primary key of the car's row. DBHelper.editCar and deleteCar match on it, while insertCar
     * ignores it.
     */
    private int id;
    private String nome;
    private float consumoAlcool_c;
    private float consumoGasolina_c;
    /**
     * CityFragment compares this against the alcohol-to-gasoline price ratio: a lower price ratio
     * selects alcohol.
     */
    private float rendimento_c;
    private float consumoAlcool_e;
    private float consumoGasolina_e;
    private float rendimento_e;
    /**
     * Tank capacity in liters, multiplied by km per liter or price per liter to get full-tank
     * figures.
     */
    private int litros;

    /**
     * Parameter order follows the table's column order and the call in DBHelper.getCars; swapping
     * two floats compiles but stores values in the wrong fields.
     */
    public Car (int id, String nome, float consumoAlcool_c, float consumoGasolina_c, float rendimento_c, float consumoAlcool_e, float consumoGasolina_e, float rendimento_e, int litros) {
        this.id = id;
        this.nome = nome;
        this.consumoAlcool_c = consumoAlcool_c;
        this.consumoGasolina_c = consumoGasolina_c;
        this.rendimento_c = rendimento_c;
        this.consumoAlcool_e = consumoAlcool_e;
        this.consumoGasolina_e = consumoGasolina_e;
        this.rendimento_e = rendimento_e;
        this.litros = litros;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public float getConsumoAlcool_c() {
        return consumoAlcool_c;
    }

    public void setConsumoAlcool_c(float consumoAlcool_c) {
        this.consumoAlcool_c = consumoAlcool_c;
    }

    public float getConsumoGasolina_c() {
        return consumoGasolina_c;
    }

    public void setConsumoGasolina_c(float consumoGasolina_c) {
        this.consumoGasolina_c = consumoGasolina_c;
    }

    public float getRendimento_c() {
        return rendimento_c;
    }

    public void setRendimento_c(float rendimento_c) {
        this.rendimento_c = rendimento_c;
    }

    public float getConsumoAlcool_e() {
        return consumoAlcool_e;
    }

    public void setConsumoAlcool_e(float consumoAlcool_e) {
        this.consumoAlcool_e = consumoAlcool_e;
    }

    public float getConsumoGasolina_e() {
        return consumoGasolina_e;
    }

    public void setConsumoGasolina_e(float consumoGasolina_e) {
        this.consumoGasolina_e = consumoGasolina_e;
    }

    public float getRendimento_e() {
        return rendimento_e;
    }

    public void setRendimento_e(float rendimento_e) {
        this.rendimento_e = rendimento_e;
    }

    public int getLitros() {
        return litros;
    }

    public void setLitros(int litros) {
        this.litros = litros;
    }
}
