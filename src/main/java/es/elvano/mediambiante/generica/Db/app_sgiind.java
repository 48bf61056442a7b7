/*
 * Holds one indicator row, which app_sgigri and app_sgiapi use as a lookup key: they read only its
 * api and dei codes. equals and hashCode both use api_ind, dei_ind, gru_ind and inc_ind, so
 * sincr_ind and num_ind play no part in identity. Two indicators that differ only in those two
 * fields collapse to one entry in a HashSet.
 */
package es.elvano.mediambiante.generica.Db;

import com.example.admincliente.biblsinterface.tables.SgiindT;

public class app_sgiind extends SgiindT.sgiind {

        @Override
        public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class test means a plain SgiindT.sgiind, or any other subclass, never equals
        // an app_sgiind. This keeps equals symmetric, and it also makes the following cast to the
        // superclass always succeed.
        if (o == null || getClass() != o.getClass()) return false;

        SgiindT.sgiind sgiind = (SgiindT.sgiind) o;

        if (inc_ind != sgiind.inc_ind) return false;
        // Comparison here is case-sensitive, while the lookups in app_sgiapi ignore case. "A01"
        // and "a01" therefore select the same child but are unequal indicators.
        if (api_ind != null ? !api_ind.equals(sgiind.api_ind) : sgiind.api_ind != null)
            return false;
        if (dei_ind != null ? !dei_ind.equals(sgiind.dei_ind) : sgiind.dei_ind != null)
            return false;
        return gru_ind != null ? gru_ind.equals(sgiind.gru_ind) : sgiind.gru_ind == null;

    }

    @Override
    public int hashCode() {
        // Null fields contribute 0. Example: api "x" (hash 120), dei and gru null, inc 2 gives
        // 120, then 3720, then 115320, then 3574920 + 2 = 3574922. Overflow on large values wraps
        // silently, which is acceptable for a hash.
        int result = api_ind != null ? api_ind.hashCode() : 0;
        result = 31 * result + (dei_ind != null ? dei_ind.hashCode() : 0);
        result = 31 * result + (gru_ind != null ? gru_ind.hashCode() : 0);
        result = 31 * result + inc_ind;
        return result;
    }

    public int getSincr_ind() {
        return sincr_ind;
    }

    public void setSincr_ind(int sincr_ind) {
        this.sincr_ind = sincr_ind;
    }

    public String getApi_ind() {
        return api_ind;
    }

    public void setApi_ind(String api_ind) {
        this.api_ind = api_ind;
    }

    public String getDei_ind() {
        return dei_ind;
    }

    public void setDei_ind(String dei_ind) {
        this.dei_ind = dei_ind;
    }

    public String getGru_ind() {
        return gru_ind;
    }

    public void setGru_ind(String gru_ind) {
        this.gru_ind = gru_ind;
    }

    public int getInc_ind() {
        return inc_ind;
    }

    public void setInc_ind(int inc_ind) {
        this.inc_ind = inc_ind;
    }

    /**
     * The getter returns a float while setNum_ind accepts only an int.
     */
    public float getNum_ind() { return num_ind; }

    public void setNum_ind(int num)
    {
        this.num_ind=num;
    }

    @Override
    public String toString() {
        return "sgiind{" +
                "api_ind='" + api_ind + '\'' +
                ", dei_ind='" + dei_ind + '\'' +
                ", gru_ind='" + gru_ind + '\'' +
                ", inc_ind=" + inc_ind +
                ", num_ind=" + num_ind +
                '}';
    }

}
