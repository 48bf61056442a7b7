/*
 * Holds one flag per table name and turns the set flags into a comma-separated string of those
 * names, always in field order.
 */
package es.elvano.mediambiante.generica.ClasesModel;

public class TablasActivadasTest  {
	public boolean cbVehcmv;
    public boolean cbSgiinc;
	public boolean cbPrdvos;
	public boolean cbPrdsuv;
	public boolean cbPrdepl;
	public boolean cbPrddel;
	public boolean cbGpssco;
	public boolean cbGesspa;
	public boolean cbGcorcu;

	public TablasActivadasTest(boolean cbVehcmv,
			                   boolean cbSgiinc,
			                   boolean cbPrdvos, 
			                   boolean cbPrdsuv,
			                   boolean cbPrdepl,
			                   boolean cbPrddel,
			                   boolean cbGpssco,
			                   boolean cbGesspa,
			                   boolean cbGcorcu) {
		super();
		this.cbVehcmv=cbVehcmv;	
		this.cbSgiinc=cbSgiinc;
		this.cbPrdvos=cbPrdvos;
		this.cbPrdsuv=cbPrdsuv;
		this.cbPrdepl=cbPrdepl;
		this.cbPrddel=cbPrddel;
		this.cbGpssco=cbGpssco;
		this.cbGesspa=cbGesspa;
		this.cbGcorcu=cbGcorcu;

	}
	
	/**
	 * Each set flag appends ", Name" and the first comma is then removed, so with Sgiinc and
	 * Gesspa set ", Sgiinc, Gesspa" becomes " Sgiinc, Gesspa", keeping a leading space; with no
	 * flags set the result is "".
	 */
	public String getNombresTablasComas() {
		String campos="";
		if (this.cbVehcmv) {campos+=","+" Vehcmv";}		
		if (this.cbSgiinc) campos+=","+" Sgiinc";
		if (this.cbPrdvos) campos+=", Prdvos";
		if (this.cbPrdsuv) campos+=", Prdsuv";
		if (this.cbPrdepl) campos+=", Prdepl";
		if (this.cbPrddel) campos+=", Prddel";
		if (this.cbGpssco) campos+=", Gpssco";
		if (this.cbGesspa) campos+=", Gesspa";
		if (this.cbGcorcu) campos+=", Gcorcu";
		
		// replaceFirst takes a regex, but "," matches only itself, so just the leading comma goes
		// and the separators between names stay.
		if (campos.startsWith(",")) {
			campos = campos.replaceFirst(",","");}
			
		return campos;
		
	}



}
