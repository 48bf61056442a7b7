/*
 * Carries the state of a work order as strings and decides from them whether it is open, pending
 * or started. An order counts as closed when its current state, trimmed, equals "99"; pending also
 * requires the final reason not to be "99". Null fields are read as empty text, so the checks
 * never fail on missing data.
 */
package es.elvano.mediambiante.generica.ClasesModel;

public class InfoControlTiempoOT {

	public static final int STATUS_WORKING_OT = 5; // == not closed
	public static final int STATUS_CLOSED_OT = 4;
	public static final int STATUS_CLOSED_WORK = 3;
	public static final int STATUS_REQUIRE_FINISH = 2;
	public static final int STATUS_NO_OT = 1;

	public static final String CLOSED = "99";


	public String ot;
	public String vehiculo;
	public String estadosOt;
	public String estadoActualOt;
	public String estadosVeh;
	public String estadoActualVeh;
	public String horaInicio;
	public String horaFin;
	public String tipoOt;
	public String fechaOt;
	public String tallerOt;
	public String claveOmo;
	public String nombreTrabajador;
	public String motivoFinal;
	public String descripcionOT;
	public String mensajeError;
	public String idTrabajadorEnviarForm;

	// Con el Trabajador:
	public String motivosFin;
	public String posiblesLecturasOt;


	// Filtrado de listas
	public String codListaEstadosOt;
	public String codListaEstadosVeh;
	public String codListaMotivosFin;


	/**
	 * E.g. state "5" with final reason " 99 " is not pending, since trimming turns the reason into
	 * "99".
	 */
	public boolean isPending() {
		String mfin = sanitize(motivoFinal);
		return !sanitize(estadoActualOt).equalsIgnoreCase(InfoControlTiempoOT.CLOSED) && !mfin.equalsIgnoreCase(InfoControlTiempoOT.CLOSED);
	}

	public boolean isStarted() {
		// Started also needs an order number; an empty string counts as having none.
		return hasOt() && isPending();
	}

	public boolean isOpen() {
		return !InfoControlTiempoOT.CLOSED.equalsIgnoreCase(sanitize(estadoActualOt));
	}

	/**
	 * Turns null into "" and trims spaces, so " 99" and "99" compare alike.
	 */
	private String sanitize(String motivoFinal) {
		return motivoFinal == null ? "" : motivoFinal.trim();
	}


	public boolean hasOt() {
		return ot != null && !ot.isEmpty();
	}


}
