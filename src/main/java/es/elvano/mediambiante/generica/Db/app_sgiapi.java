/*
 * Holds one row of the api table together with a transient list of its app_sgidei children and an
 * optional bound View, and derives a selected or unselected state from those children. set and
 * reset(indicator) find a child by comparing its api and dei codes with an app_sgiind's, ignoring
 * case, and flip that child's flag. validate turns true as soon as any child is selected, and
 * refreshView paints the bound view from that result. When mul_api is false, set first clears
 * every child, so a call to set leaves at most the matched child selected.
 */
package es.elvano.mediambiante.generica.Db;

import android.content.Context;
import android.view.View;

import com.example.admincliente.biblsinterface.tables.SgiapiT;

import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;

public class app_sgiapi extends SgiapiT.sgiapi {

    public app_sgiapi() { }

    /**
     * Fills only the table fields. The children list starts empty and no view is bound, so
     * children must be added through setSgideis or getSgideis() before set or validate can find
     * anything.
     */
    public app_sgiapi(String api_api, String den_api, int pos_api, String obs_api, String ico_api, boolean act_api, boolean mul_api, String gpr_api, String gru_api) {
        this.api_api = api_api;
        this.den_api = den_api;
        this.pos_api = pos_api;
        this.obs_api = obs_api;
        this.ico_api = ico_api;
        this.act_api = act_api;
        this.mul_api = mul_api;
        this.gpr_api = gpr_api;
        this.gru_api = gru_api;
    }

    /**
     * Marked transient, so serializers that honour the modifier, such as Java serialization, skip
     * it. After such a round trip the list is no longer the empty list built by the initializer.
     */
    transient ArrayList<app_sgidei> sgideis = new ArrayList<>();



    // if ANY of the DEIS is set then the API is considered SET - else this API is unset...











    public boolean validate() {
        // With an empty child list the loop never runs and false comes back. For children with
        // flags false, true, false, the method returns true on the second child.
        boolean result = false;

        for (app_sgidei ds : sgideis) {
            if (ds.validate()) return true;
        }

        return result;
    }

    /**
     * Each child's reset also drops that child's TextView reference. This api's own view stays
     * bound.
     */
    public void reset() {
        for (app_sgidei ds : sgideis) {
            ds.reset();
        }
    }

    /**
     * Clears only the first child whose api and dei equal the indicator's, case-insensitively, and
     * reports whether one matched.
     */
    public boolean reset(app_sgiind indicator) {


        for (app_sgidei ds : sgideis) {

            // equalsIgnoreCase is called on the child's codes, so a child whose api or dei code is
            // null throws NullPointerException here. A null code on the indicator just fails to
            // match.
            if (ds.getApi_dei().equalsIgnoreCase(indicator.getApi_ind()) &&
                ds.getDei_dei().equalsIgnoreCase(indicator.getDei_ind())) {
                ds.reset();
                return true;
            }
        }

        return false;
    }

    /**
     * Example with children A (selected) and B: set(B) leaves only B selected when mul_api is
     * false, but A and B both selected when it is true. If no child matches, false is returned,
     * but the clearing step has already run.
     */
    public boolean set (app_sgiind indicator) {

        if (!isMul_api()) reset();

        for (app_sgidei ds : sgideis) {


            if (ds.getApi_dei().equalsIgnoreCase(indicator.getApi_ind()) &&
                ds.getDei_dei().equalsIgnoreCase(indicator.getDei_ind())) {

                ds.set();
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the live list, so additions through it are seen by validate, set and reset.
     */
    public ArrayList<app_sgidei> getSgideis() {
        return sgideis;
    }

    public void setSgideis(ArrayList<app_sgidei> sgideis) {
        this.sgideis = sgideis;
    }


    /**
     * Does nothing when no view is bound. Any exception while resolving the colour or painting is
     * printed and swallowed, so callers never see it.
     */
    public void refreshView(Context context) {
        try {
            if (view != null) {
               if (validate())
               {
                    view.setBackgroundColor(context.getResources().getColor(R.color.resolved));
               }
               else
               {
                    view.setBackgroundColor(context.getResources().getColor(R.color.unresolved));
               }
            }


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * Bound through setView. reset() does not clear it, unlike the child's reset.
     */
    transient View view;

    @Override
    public String toString() {
        // Lists only the table fields; the children and the view are left out.
        return "sgiapi{" +
                "api_api='" + api_api + '\'' +
                ", den_api='" + den_api + '\'' +
                ", pos_api=" + pos_api +
                ", obs_api='" + obs_api + '\'' +
                ", ico_api='" + ico_api + '\'' +
                ", act_api=" + act_api +
                ", mul_api=" + mul_api +
                ", gpr_api='" + gpr_api + '\'' +
                ", gru_api='" + gru_api + '\'' +
                '}';
    }




    public String getApi_api() {
        return api_api;
    }

    public void setApi_api(String api_api) {
        this.api_api = api_api;
    }

    public String getDen_api() {
        return den_api;
    }

    public void setDen_api(String den_api) {
        this.den_api = den_api;
    }

    public int getPos_api() {
        return pos_api;
    }

    public void setPos_api(int pos_api) {
        this.pos_api = pos_api;
    }

    public String getObs_api() {
        return obs_api;
    }

    public void setObs_api(String obs_api) { this.obs_api = obs_api; }

    public String getIco_api() { return ico_api; }

    public void setIco_api(String ico_api) { this.ico_api = ico_api; }

    public boolean isAct_api() {
        return act_api;
    }

    public void setAct_api(boolean act_api) {
        this.act_api = act_api;
    }

    public boolean isMul_api() {
        return mul_api;
    }

    public void setMul_api(boolean mul_api) {
        this.mul_api = mul_api;
    }

    public String getGpr_api() {
        return gpr_api;
    }

    public void setGpr_api(String gpr_api) {
        this.gpr_api = gpr_api;
    }

    public String getGru_api() {
        return gru_api;
    }

    public void setGru_api(String gru_api) {
        this.gru_api = gru_api;
    }
}
