/*
 * Holds one row of the group table and a transient list of app_sgiapi objects, and passes set and
 * reset requests for an app_sgiind down to them. validate asks each api in turn whether it is
 * satisfied, and refresh repaints every api's view and then this group's own view from those
 * results. A caller changes the selection with set or reset and then calls refresh for the views
 * to reflect it.
 */
package es.elvano.mediambiante.generica.Db;

import android.content.Context;
import android.view.View;

import com.example.admincliente.biblsinterface.tables.SgigriT;

import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;

public class app_sgigri extends SgigriT.sgigri {

    public app_sgigri() { super(); }

    public app_sgigri(String gri_gri, String den_gri, String obs_gri, boolean act_gri, String grp_gri, String grx_gri, int ico_gri) {
        this.gri_gri = gri_gri;
        this.den_gri = den_gri;
        this.obs_gri = obs_gri;
        this.act_gri = act_gri;
        this.grp_gri = grp_gri;
        this.grx_gri = grx_gri;
        this.ico_gri = ico_gri;
    }

    /**
     * Public and not transient, so serializers that honour the modifier keep it, unlike the api
     * list and the view.
     */
    public String icon_file_name;

    public transient ArrayList<app_sgiapi> sgiapis = new ArrayList<>();

    public ArrayList<app_sgiapi> getSgiapis() {
        return sgiapis;
    }

    public void setSgiapis(ArrayList<app_sgiapi> sgiapis) {
        this.sgiapis = sgiapis;
    }

    /**
     * Apis whose child list is empty are skipped, and any other unsatisfied api fails the group.
     * Examples: [A satisfied, B with no children] gives true; adding C with children, none
     * selected, gives false at C; an empty api list gives false.
     */
    public boolean validate() {

        for (app_sgiapi api : sgiapis) {
            if (api.validate()) continue;

            if (api.sgideis.size() != 0) return false;

        }

        return (sgiapis.size()!=0);

    }

    /**
     * Drops this group's view and clears every child selection through the apis. The apis' own
     * views stay bound.
     */
    public void reset() {

        view = null;
        for (app_sgiapi api : sgiapis) {
            api.reset();
        }

    }

    @Override
    public String toString() {
        return "sgigri{" +
                "gri_gri='" + gri_gri + '\'' +
                ", den_gri='" + den_gri + '\'' +
                ", obs_gri='" + obs_gri + '\'' +
                ", act_gri=" + act_gri +
                ", grp_gri='" + grp_gri + '\'' +
                ", grx_gri='" + grx_gri + '\'' +
                ", ico_gri=" + ico_gri +
                '}';
    }

    public String getGri_gri() {
        return gri_gri;
    }

    public void setGri_gri(String gri_gri) {
        this.gri_gri = gri_gri;
    }

    public String getDen_gri() {
        return den_gri;
    }

    public void setDen_gri(String den_gri) {
        this.den_gri = den_gri;
    }

    public String getObs_gri() {
        return obs_gri;
    }

    public void setObs_gri(String obs_gri) {
        this.obs_gri = obs_gri;
    }

    public boolean isAct_gri() {
        return act_gri;
    }

    public void setAct_gri(boolean act_gri) {
        this.act_gri = act_gri;
    }

    public String getGrp_gri() {
        return grp_gri;
    }

    public void setGrp_gri(String grp_gri) {
        this.grp_gri = grp_gri;
    }

    public String getGrx_gri() { return grx_gri; }

    public void setGrx_gri(String grx_gri) {
        this.grx_gri = grx_gri;
    }

    public int getIco_gri() { return ico_gri; }

    public void setIco_gri(int ico_gri) { this.ico_gri = ico_gri; }

    /**
     * Apis are tried in list order and the search stops at the first match. Each api matches on
     * its children's codes only, not on its own api code.
     */
    public boolean reset(app_sgiind indicator) {

        for (app_sgiapi api : sgiapis) {
            if (api.reset(indicator))
            return true;
        }

        return false;
    }

    /**
     * Only apis whose own code equals the indicator's, ignoring case, are tried. An api with a
     * null code throws here. A matching api with no matching child still has its children cleared
     * first when its mul_api is false.
     */
    public boolean set (app_sgiind indicator) {

        for (app_sgiapi api : sgiapis)
        {
            if (api.getApi_api().equalsIgnoreCase(indicator.getApi_ind())) {
                if (api.set(indicator)) {
                    return true;
                }
            }

        }
        return false;
    }


    // iterate for the coloring
    public void refresh(Context context) {
        // Api views are painted even when this group has no view bound. Only the group's own
        // colouring is skipped in that case.
        for (app_sgiapi api : sgiapis) {
            api.refreshView(context);
        }

        if (view == null) return;


        if (validate()) {
            view.setBackgroundColor(context.getResources().getColor(R.color.resolved));
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.unresolved));
        }


    }

    public void setView(View view) {
        this.view = view;
    }

    private transient View view;




}
