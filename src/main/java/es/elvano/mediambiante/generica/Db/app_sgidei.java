/*
 * Holds one row of the dei table plus a transient selection flag that app_sgiapi drives. set marks
 * the row selected, reset unmarks it and drops its bound TextView, and validate reports the flag.
 * It also carries a transient list of app_sgiind objects that starts empty.
 */
package es.elvano.mediambiante.generica.Db;

import android.widget.TextView;

import com.example.admincliente.biblsinterface.tables.SgideiT;

import java.util.ArrayList;

public class app_sgidei  extends SgideiT.sgidei {

    public app_sgidei() {
        super();
    }

    transient ArrayList<app_sgiind> sgiinds = new ArrayList<>();

    /**
     * selected keeps its initial false, so a freshly built row counts as unset until set() is
     * called.
     */
    public app_sgidei(String dei_dei, String api_dei, String den_dei, int pos_dei, String obs_dei, String ico_dei, String gru_dei, boolean act_dei) {
        this.dei_dei = dei_dei;
        this.api_dei = api_dei;
        this.den_dei = den_dei;
        this.pos_dei = pos_dei;
        this.obs_dei = obs_dei;
        this.ico_dei = ico_dei;
        this.gru_dei = gru_dei;
        this.act_dei = act_dei;
    }

    /**
     * The only state validate reads. Being transient, it returns to false after Java
     * deserialization.
     */
    transient boolean selected = false;

    public void set() {
        selected = true;
    }

    /**
     * Because the TextView reference is dropped, a caller that still needs it must call setView
     * again after every reset.
     */
    public void reset() {
        this.view = null;
        selected = false;
    }

    public boolean validate() {
        return selected;
    }

    /**
     * Omits the selection flag, the view and the indicator list, so two rows that differ only in
     * selection print the same.
     */
    @Override
    public String toString() {
        return "sgidei{" +
                "dei_dei='" + dei_dei + '\'' +
                ", api_dei='" + api_dei + '\'' +
                ", den_dei='" + den_dei + '\'' +
                ", pos_dei=" + pos_dei +
                ", obs_dei='" + obs_dei + '\'' +
                ", ico_dei='" + ico_dei + '\'' +
                ", gru_dei='" + gru_dei + '\'' +
                ", act_dei=" + act_dei +
                '}';
    }



    public String getDei_dei() {
        return dei_dei;
    }

    public void setDei_dei(String dei_dei) {
        this.dei_dei = dei_dei;
    }

    public String getApi_dei() {
        return api_dei;
    }

    public void setApi_dei(String api_dei) {
        this.api_dei = api_dei;
    }

    public String getDen_dei() {
        return den_dei;
    }

    public void setDen_dei(String den_dei) {
        this.den_dei = den_dei;
    }

    public int getPos_dei() {
        return pos_dei;
    }

    public void setPos_dei(int pos_dei) {
        this.pos_dei = pos_dei;
    }

    public String getObs_dei() {
        return obs_dei;
    }

    public void setObs_dei(String obs_dei) {
        this.obs_dei = obs_dei;
    }

    public String getIco_dei() {
        return ico_dei;
    }

    public void setIco_dei(String ico_dei) {
        this.ico_dei = ico_dei;
    }

    public String getGru_dei() {
        return gru_dei;
    }

    public void setGru_dei(String gru_dei) {
        this.gru_dei = gru_dei;
    }

    public boolean isAct_dei() {
        return act_dei;
    }

    public void setAct_dei(boolean act_dei) {
        this.act_dei = act_dei;
    }

    public void setView(TextView view) {
        this.view = view;
    }

    /**
     * Write-only from outside: there is a setter but no getter, and reset nulls it.
     */
    private transient TextView view;


}
