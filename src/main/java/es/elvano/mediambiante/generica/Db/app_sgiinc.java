/*
 * Holds one row of the inc table as getters and setters over inherited fields, plus a toString.
 * The full constructor fills eleven fields. cod_inc, nel_inc and pri_inc are not among them and
 * must be set through their setters, otherwise they keep whatever value the inherited declarations
 * give them.
 */
package es.elvano.mediambiante.generica.Db;

import com.example.admincliente.biblsinterface.tables.SgiincT;

public class app_sgiinc extends SgiincT.sgiinc {
    /**
     * Leaves every field at its inherited initial value, for callers that fill the row through
     * setters.
     */
    public app_sgiinc() { }

    /**
     * Argument order differs from the getter and toString order: sincr_inc comes first, and
     * ior_inc comes before nor_inc.
     */
    public app_sgiinc(int sincr_inc, String ior_inc, String nor_inc, int cex_inc, String dat_inc, String via_inc, String tin_inc, String iad_inc, double lat_inc, double lon_inc, String obs_inc) {
        this.sincr_inc = sincr_inc;
        this.ior_inc = ior_inc;
        this.nor_inc = nor_inc;
        this.cex_inc = cex_inc;
        this.dat_inc = dat_inc;
        this.via_inc = via_inc;
        this.tin_inc = tin_inc;
        this.iad_inc = iad_inc;
        this.lat_inc = lat_inc;
        this.lon_inc = lon_inc;
        this.obs_inc = obs_inc;
    }

    public int getCod_inc() {
        return cod_inc;
    }

    public void setCod_inc(int cod_inc) {
        this.cod_inc = cod_inc;
    }

    public String getDat_inc() {
        return dat_inc;
    }

    public void setDat_inc(String dat_inc) {
        this.dat_inc = dat_inc;
    }

    public int getCex_inc() {
        return cex_inc;
    }

    public void setCex_inc(int cex_inc) {
        this.cex_inc = cex_inc;
    }

    public String getNor_inc() {
        return nor_inc;
    }

    public void setNor_inc(String nor_inc) {
        this.nor_inc = nor_inc;
    }

    public String getIor_inc() {
        return ior_inc;
    }

    public void setIor_inc(String ior_inc) {
        this.ior_inc = ior_inc;
    }

    public String getVia_inc() {
        return via_inc;
    }

    public void setVia_inc(String via_inc) {
        this.via_inc = via_inc;
    }

    public String getTin_inc() {
        return tin_inc;
    }

    public void setTin_inc(String tin_inc) {
        this.tin_inc = tin_inc;
    }

    /**
     * The setter takes an int and this getter returns a double, so a stored 3 comes back as 3.0.
     */
    public double getNel_inc() {
        return nel_inc;
    }

    public void setNel_inc(int nel) {
        this.nel_inc=nel;
    }

    public String getIad_inc() {
        return iad_inc;
    }

    public void setIad_inc(String iad_inc) {
        this.iad_inc = iad_inc;
    }

    public int getPri_inc() {
        return pri_inc;
    }

    public void setPri_inc(int pri_inc) {
        this.pri_inc = pri_inc;
    }

    /**
     * No range check is applied, so any double, including NaN, is stored and returned unchanged.
     * The same holds for lon_inc.
     */
    public double getLat_inc() {
        return lat_inc;
    }

    public void setLat_inc(double lat_inc) {
        this.lat_inc = lat_inc;
    }

    public double getLon_inc() {
        return lon_inc;
    }

    public void setLon_inc(double lon_inc) {
        this.lon_inc = lon_inc;
    }

    public String getObs_inc() {
        return obs_inc;
    }

    public void setObs_inc(String obs_inc) {
        this.obs_inc = obs_inc;
    }

    /**
     * sincr_inc is filled by the constructor but does not appear in toString.
     */
    public int getSincr_inc() {
        return sincr_inc;
    }

    public void setSincr_inc(int sincr_inc) {
        this.sincr_inc = sincr_inc;
    }

    /**
     * Includes cod_inc, nel_inc and pri_inc, which the full constructor never sets, and leaves out
     * sincr_inc. tin_inc is printed without quotes, unlike the other strings.
     */
    @Override
    public String toString() {
        return "sgiinc{" +
                "cod_inc=" + cod_inc +
                ", dat_inc='" + dat_inc + '\'' +
                ", cex_inc=" + cex_inc +
                ", nor_inc='" + nor_inc + '\'' +
                ", ior_inc='" + ior_inc + '\'' +
                ", via_inc='" + via_inc + '\'' +
                ", tin_inc=" + tin_inc +
                ", nel_inc=" + nel_inc +
                ", iad_inc='" + iad_inc + '\'' +
                ", pri_inc=" + pri_inc +
                ", lat_inc=" + lat_inc +
                ", lon_inc=" + lon_inc +
                ", obs_inc='" + obs_inc + '\'' +
                '}';
    }






}
