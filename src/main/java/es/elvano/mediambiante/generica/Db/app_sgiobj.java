/*
 * Holds one row of the obj table as getters and setters over inherited fields, plus a transient
 * url that is not part of the row. The constructor takes a Bitmap for bin_obj, but setBin_obj
 * accepts any Object. Readers of getBin_obj must therefore cast to whatever type was actually
 * stored.
 */
package es.elvano.mediambiante.generica.Db;

import android.graphics.Bitmap;

import com.example.admincliente.biblsinterface.tables.SgiobjT;

public class app_sgiobj extends SgiobjT.sgiobj {

        /**
         * Leaves every field at its inherited initial value and url null.
         */
        public app_sgiobj() { }

        /**
         * Fills every row field except url, which stays null until setUrl is called.
         */
        public app_sgiobj(int sincr_obj, int obj_obj, int inc_obj, String mim_obj, Bitmap bin_obj, String dat_obj, double lat_obj, double lon_obj, int ein_obj, String den_obj) {
            this.sincr_obj = sincr_obj;
            this.obj_obj = obj_obj;
            this.inc_obj = inc_obj;
            this.mim_obj = mim_obj;
            this.bin_obj = bin_obj;
            this.dat_obj = dat_obj;
            this.lat_obj = lat_obj;
            this.lon_obj = lon_obj;
            this.ein_obj = ein_obj;
            this.den_obj = den_obj;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Transient, so serializers that honour the modifier drop it, and toString does not show
         * it.
         */
        transient String url;

        public int getSincr_obj() {
            return sincr_obj;
        }

        public void setSincr_obj(int sincr_obj) {
            this.sincr_obj = sincr_obj;
        }

        public int getEin_obj() {
            return ein_obj;
        }

        public void setEin_obj(int ein_obj) {
            this.ein_obj = ein_obj;
        }

        public String getDen_obj() {
            return den_obj;
        }

        public void setDen_obj(String den_obj) {
            this.den_obj = den_obj;
        }

        public int getObj_obj() {
            return obj_obj;
        }

        public void setObj_obj(int obj_obj) {
            this.obj_obj = obj_obj;
        }

        public int getInc_obj() { return inc_obj; }

        public void setInc_obj(int inc_obj) { this.inc_obj=inc_obj; }


        public String getMim_obj() { return mim_obj; }

        public void setMim_obj(String mim) { this.mim_obj=mim; }

        /**
         * Returns Object. Casting to Bitmap throws ClassCastException if setBin_obj stored another
         * type.
         */
        public Object getBin_obj() { return bin_obj;    }

        public void setBin_obj(Object bytes) { this.bin_obj=bytes; }

        public String getDat_obj() { return dat_obj; }

        public void setDat_obj(String dat) { this.dat_obj = dat; }

        public double getLat_obj() { return lat_obj; }

        public void setLat_obj(double lat) { this.lat_obj = lat; }

        public double getLon_obj() { return lon_obj; }

        public void setLon_obj(double lon) { this.lon_obj = lon; }


        /**
         * bin_obj is printed through its own toString, so a Bitmap shows its default object text
         * rather than pixel data. sincr_obj and url are left out.
         */
        @Override
        public String toString() {
        return "sgiobj{" +
                "obj_obj=" + obj_obj +
                ", inc_obj=" + inc_obj +
                ", mim_obj='" + mim_obj + '\'' +
                ", bin_obj=" + bin_obj +
                ", dat_obj='" + dat_obj + '\'' +
                ", lat_inc=" + lat_obj +
                ", lon_inc=" + lon_obj +
                ", ein_obj=" + ein_obj +
                ", den_obj='" + den_obj + '\'' +
                '}';
    }

}
