/*
 * Holds the parameters of a phone-call action, where the number comes either from a form screen or
 * from a fixed string. When both are set, a non-null idFormulario wins in both the dial method and
 * the permission check, because it is tested first. Dialling goes through
 * Controller.realizaLllamada, and only when a number is found.
 */
package es.elvano.mediambiante.generica.ClasesModel.param;

import android.content.Context;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.Controller.Controller;

public class ParamAccionLlamarTelefono {
	Integer idFormulario;
	String telefonoConstante;
	String extras;
	
	/**
	 * telefonoConstante starts as an empty string rather than null, so a new object that is never
	 * initialised passes permitidoRealizarLlamada and dials that empty value.
	 */
	public ParamAccionLlamarTelefono() {
		this.idFormulario = null;
		this.telefonoConstante = "";
		this.extras = null;
	}
	/**
	 * Does not clear telefonoConstante, yet the form id still takes precedence once it is set.
	 */
	public void initWithIdFormulario(Integer idFormulario) {
		this.idFormulario = idFormulario;
	}
	public void initWithIdFormulario(Integer idFormulario, String extras) {
		initWithIdFormulario(idFormulario);
		this.extras=extras;
	}
	public void initWithTelefonoConstante(String telefonoConstante) {
		this.telefonoConstante = telefonoConstante;
	}
	public void initWithTelefonoConstante(String telefonoConstante,String extras) {
		initWithTelefonoConstante(telefonoConstante);
		this.extras = extras;
	}
	public Integer getIdFormulario() {
		return idFormulario;
	}
	public void setIdFormulario(Integer idFormulario) {
		this.idFormulario = idFormulario;
	}
	public String getTelefonoConstante() {
		return telefonoConstante;
	}
	public void setTelefonoConstante(String telefonoConstante) {
		this.telefonoConstante = telefonoConstante;
	}
	public String getExtras() {
		return extras;
	}
	public void setExtras(String extras) {
		this.extras = extras;
	}
	
	/**
	 * The number comes from the form screen when idFormulario is set, or else from the fixed
	 * string; nothing is dialled when it ends up null.
	 */
	public void realizaLllamada(ActivityPadre activityPadre, String coorBD) {
		String numeroTelefono;
		
		numeroTelefono=null;
		if(idFormulario!=null) {
			Pantalla pantalla;
			
			pantalla=Pantalla.newInstance(idFormulario);
			// If the id does not resolve to a PantallaFormulario, the number stays null and the
			// fallback to telefonoConstante is skipped.
			if(pantalla instanceof PantallaFormulario) {
				numeroTelefono=((PantallaFormulario)pantalla).getTelefono(activityPadre,coorBD);
			}
		}else {
			numeroTelefono=telefonoConstante;
		}
		
		if(numeroTelefono!=null) {
			Controller.realizaLllamada(activityPadre, numeroTelefono);
		}
	}
	/**
	 * Follows the same branch order as realizaLllamada, but asks the form's admiteLlamada instead
	 * of reading a number.
	 */
	public boolean permitidoRealizarLlamada(Context context, String coorBD) {
		boolean bPermitido;
		
		bPermitido=false;
		if(idFormulario!=null) {
			Pantalla pantalla;
			
			pantalla=Pantalla.newInstance(idFormulario);
			if(pantalla instanceof PantallaFormulario) {
				bPermitido=((PantallaFormulario)pantalla).admiteLlamada(context, coorBD);
			}
		}else if(telefonoConstante!=null) {
			bPermitido=true;
		}
		
		return bPermitido;
	}
}
