/*
 * Builds a date-time field for a generated form and keeps it in step with a picker dialog.
 * getComponente inflates and sizes the row, then init fills in the title, the read-only text box,
 * the optional "now" button, editability and background. Tapping the field opens
 * showDateTimeDialog, which reports a Calendar (or null on Clear) through a ChangeListener. The
 * listener inside init stores that value so the next dialog opens on it, forwards it to the
 * caller's listener and repaints the text. The static hour and minute fields carry the time
 * picker's value from its change callback to the Save button, and the calendarToString variants
 * format dates for display.
 */
package es.elvano.mediambiante.generica.ComponentView;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;

import es.elvano.mediambiante.generica.ClasesModel.TypeParamBasic;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class TypeFechaHora {

	/**
	 * Static, so one pair of values is shared by every dialog this class opens. Each dialog seeds
	 * it from its initial date, the time picker's listener updates it, and the Save button reads
	 * it.
	 */
	public static int horaElegida;
	public static int minutosElegidos;

	/**
	 * Receives the chosen date, or null when the user pressed Clear, together with the component's
	 * configuration.
	 */
	public interface ChangeListener{
		public abstract void onChange(Calendar date, ComponenteInterfaz componenteInterfaz);
	}

	//Crea la vista del componente
	public static View getComponente(final TypeParamBasic param,final ChangeListener changeListener,Calendar dateAnterior,final ComponenteInterfaz componenteInterfaz){
		// Inflated without a parent, so layout params are set explicitly below, with
		// getNumeroExpansion as the weight.
		View converView = param.getmInflater().inflate(R.layout.componente_edittext_fecha_hora, null);
		// Le asigno el ancho necesario a mi converView para que se expanda en el fomulario y ocupe el espacio necesario
		converView.setLayoutParams(new LinearLayout.LayoutParams(componenteInterfaz.isExpandirElementoAncho() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT,
				componenteInterfaz.isExpandirElementoAlto() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT, componenteInterfaz.getNumeroExpansion()));
		// The tag carries the component configuration, so code holding only the view can find it.
		converView.setTag(param.getComponenteInterfaz());
		init(param,converView,changeListener,dateAnterior);
		return converView;
	}
	/**
	 * dateAnterior may be null. When it is set, it is shown and reported to changeListener before
	 * init returns, so the caller's listener fires during setup and not only on user edits.
	 */
	public static void init(final TypeParamBasic param,final View convertView,final ChangeListener changeListener, Calendar dateAnterior) {
		String hint="";
		String asterisco="";
		TextView tTituloComponente = (TextView) convertView.findViewById(R.id.tTituloComponente);
		if (param.getComponenteInterfaz().getTitulo()!=null && param.getComponenteInterfaz().getTitulo().length() > 0) {
			tTituloComponente.setVisibility(View.VISIBLE);
			// The asterisk marks required fields in the title only. The hint below uses the bare
			// title.
			if(param.getComponenteInterfaz().isObligatorio()) asterisco=" *";
			tTituloComponente.setText(param.getComponenteInterfaz().getTitulo() + asterisco);
			hint=param.getComponenteInterfaz().getTitulo();
		} else {
			tTituloComponente.setVisibility(View.GONE);
		}

		final EditText editFechaHora = (EditText) convertView.findViewById(R.id.editFechaHora);
		// A one-element array lets the anonymous listeners replace the current date while the
		// local stays final. Without it every reopen of the dialog would start again from
		// dateAnterior.
		final Calendar[] fechaElegida = {dateAnterior};
		editFechaHora.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog opens on the latest pick, or on the current time when that is null.
				showDateTimeDialog(param,fechaElegida[0], new TypeFechaHora.ChangeListener() {
					@Override
					public void onChange(Calendar date, ComponenteInterfaz componenteInterfaz) {
						fechaElegida[0] = date;
						changeListener.onChange(date,param.getComponenteInterfaz());
						// A null date comes from the dialog's Clear button and empties the field.
						if(date!=null)
							pintarFecha(editFechaHora,date, param.getComponenteInterfaz().getFormatoMostrarFecha());
						else
							editFechaHora.setText("");
					}
				});
			}
		});
		final Button bAhora = (Button) convertView.findViewById(R.id.bAhora);
		// The button is shown only when the component both asks for it and is editable.
		if(param.getComponenteInterfaz().isMostrarBotonAhora() && param.getComponenteInterfaz().isEditable())
			bAhora.setVisibility(View.VISIBLE);
		else
			bAhora.setVisibility(View.GONE);
		bAhora.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new GregorianCalendar is the current instant with its seconds, whereas the
				// dialog's Save zeroes the seconds.
				GregorianCalendar calendarDate = new GregorianCalendar();
				fechaElegida[0] = calendarDate;
				changeListener.onChange(calendarDate,param.getComponenteInterfaz());
				pintarFecha(editFechaHora,calendarDate, param.getComponenteInterfaz().getFormatoMostrarFecha());
			}
		});
		// Read-only components have both the text box and its container disabled, and the text is
		// greyed further down.
		if(!param.getComponenteInterfaz().isEditable()) {
			editFechaHora.setEnabled(false);
			editFechaHora.setFocusable(false);
			editFechaHora.setClickable(false);
			convertView.setEnabled(false);
			convertView.setFocusable(false);
			convertView.setClickable(false);
		}else{
			editFechaHora.setEnabled(true);
			editFechaHora.setFocusable(true);
			editFechaHora.setClickable(true);
		}
		// Forwards taps on the whole row to the text box, so tapping outside the box also reaches
		// its click handler.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editFechaHora.performClick();
			}
		});
		if (hint.length() > 0)
			editFechaHora.setHint(hint);
		if(param.getComponenteInterfaz().getAlineacion()!=null)
			editFechaHora.setGravity(param.getComponenteInterfaz().getAlineacion());

		if(param.getComponenteInterfaz().getTamanioTexto()!=null)
			editFechaHora.setTextSize(TypedValue.COMPLEX_UNIT_SP, param.getComponenteInterfaz().getTamanioTexto());

		// pintarFecha replaces the toString text with the formatted date, and the listener is then
		// told the starting value.
		if(dateAnterior!=null){
			editFechaHora.setText(dateAnterior.toString());
			pintarFecha(editFechaHora,dateAnterior, param.getComponenteInterfaz().getFormatoMostrarFecha());
			changeListener.onChange(dateAnterior,param.getComponenteInterfaz());
		}
		convertView.setVisibility(param.getComponenteInterfaz().isVisible()==true ? View.VISIBLE : View.GONE);
		// The "ok" or filled background is chosen when the text is non-empty, that is when a start
		// date was given. It is worked out once here.
		if (param.getComponenteInterfaz().isEditable()) {
			convertView.setBackgroundResource(validateTypeFechaHora(editFechaHora.getText().toString()) ? R.drawable.button_selector_editable_ok : R.drawable.button_selector_editable);
		}else{
			editFechaHora.setTextColor(ContextCompat.getColor(param.getContext(), R.color.texto_componente_no_editable));
			convertView.setBackgroundResource(validateTypeFechaHora(editFechaHora.getText().toString())?ComunesComponentView.drawable_no_editable_y_relleno : R.drawable.button_selector_no_editable);
		}
	}

	/**
	 * A null format falls back to calendarToString's fixed pattern dd/MMM/yyyy HH:mm:ss.
	 */
	public static void pintarFecha(EditText editFechaHora, Calendar calendarDate, String formato) {
		if(formato==null)
			editFechaHora.setText(calendarToString(calendarDate));
		else
			editFechaHora.setText(calendarToString(calendarDate, formato));

	}

	/**
	 * A null date yields an empty string. formato must be a valid SimpleDateFormat pattern; for
	 * example, 11 Jan 2016 16:59:50 with "HH:mm" gives "16:59".
	 */
	public static String calendarToString(Calendar date, String formato){
		String result="";
		if(date!=null) {
			SimpleDateFormat df = new SimpleDateFormat(formato);
			Calendar calendarDate = new GregorianCalendar();
			calendarDate.setTime(date.getTime());
			result = df.format(calendarDate.getTime());
		}
		return result;
	}

	/**
	 * The month abbreviation follows the device's default locale.
	 */
	public static String calendarToString(Calendar date){
		String result="";
		if(date!=null) {
			// 11/Ene/2016 16:59:50
			SimpleDateFormat df = new SimpleDateFormat("dd/MMM/yyyy HH:mm:ss");
			Calendar calendarDate = new GregorianCalendar();
			calendarDate.setTime(date.getTime());
			result = df.format(calendarDate.getTime());
		}
		return result;
	}

	/**
	 * Same as calendarToString but without seconds.
	 */
	public static String calendarToStringNoSeg(Calendar date){
		String result="";
		if(date!=null) {
			// 11/Ene/2016 16:59
			SimpleDateFormat df = new SimpleDateFormat("dd/MMM/yyyy HH:mm");
			Calendar calendarDate = new GregorianCalendar();
			calendarDate.setTime(date.getTime());
			result = df.format(calendarDate.getTime());
		}
		return result;
	}

	/**
	 * Only the 24-hour time of day, with the date dropped.
	 */
	public static String calendarToStringHHmm(Calendar date){
		String result="";
		if(date!=null) {
			// 16:59
			SimpleDateFormat df = new SimpleDateFormat("HH:mm");
			Calendar calendarDate = new GregorianCalendar();
			calendarDate.setTime(date.getTime());
			result = df.format(calendarDate.getTime());
		}
		return result;
	}

	//mostrar cuadro fecha hora
	private static View showDateTimeDialog(final TypeParamBasic param, Calendar date, final TypeFechaHora.ChangeListener guardarListener) {
		final View customView = param.getmInflater().inflate(R.layout.dialog_date_time, null);
		final DatePicker datePicker = (DatePicker) customView.findViewById(R.id.datePicker1);
		if(param.getComponenteInterfaz().isMostrarFecha())
			datePicker.setVisibility(View.VISIBLE);
		else
			datePicker.setVisibility(View.GONE);
		final TimePicker timePicker = (TimePicker) customView.findViewById(R.id.timePicker1);
		// 24-hour mode makes the picker's hour 0–23, matching Calendar.HOUR_OF_DAY as used by
		// Save.
		timePicker.setIs24HourView(true);
		if(param.getComponenteInterfaz().isMostrarHora())
			timePicker.setVisibility(View.VISIBLE);
		else
			timePicker.setVisibility(View.GONE);
		final Button bAhora = (Button) customView.findViewById(R.id.bAhora);
		timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
			@Override
			public void onTimeChanged(final TimePicker localView,int hour, int minute) {
				horaElegida = hour;
				minutosElegidos = minute;
			}
		});

		// With no previous date, both pickers start on the current moment.
		Calendar calendarActual = Calendar.getInstance();
		Calendar fechaInicial = date != null ? date : calendarActual;
		int anio = fechaInicial.get(Calendar.YEAR);
		int mes = fechaInicial.get(Calendar.MONTH);
		int dia = fechaInicial.get(Calendar.DATE);
		int horaDia = fechaInicial.get(Calendar.HOUR_OF_DAY);
		int minutoHora = fechaInicial.get(Calendar.MINUTE);
		datePicker.updateDate(anio, mes, dia);
		// The static fields are seeded before the picker is set, so Save uses the starting time
		// even if the user never touches the time picker.
		horaElegida = horaDia;
		minutosElegidos = minutoHora;
		timePicker.setCurrentHour(horaElegida);
		timePicker.setCurrentMinute(minutoHora);

		final AlertDialog alertDialog = new AlertDialog.Builder(param.getContext())
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
					}
				})
				.setView(customView)
				.setPositiveButton(R.string.android_save, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Focus is cleared so that a value still being typed into a picker field
						// is committed before it is read.
						timePicker.clearFocus();
						datePicker.clearFocus();
						// The date starts from the current instant, and only its year, month, day,
						// hour, minute and second are overwritten. For example, picking 11 Jan
						// 2016 and 16:59 gives 11/Ene/2016 16:59:00.
						Calendar dateTime = Calendar.getInstance();
						dateTime.set(Calendar.YEAR, datePicker.getYear());
						dateTime.set(Calendar.MONTH, datePicker.getMonth());
						dateTime.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
						dateTime.set(Calendar.HOUR_OF_DAY, horaElegida);
						dateTime.set(Calendar.MINUTE, minutosElegidos);
						dateTime.set(Calendar.SECOND, 0);
						String mensaje = calendarToString(dateTime);
						guardarListener.onChange(dateTime,param.getComponenteInterfaz());
					}
				})
				.setNegativeButton(R.string.android_cancelar, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// User cancelled the dialog
					}
				})
				.setNeutralButton(R.string.android_limpiar, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						timePicker.clearFocus();
						datePicker.clearFocus();
						guardarListener.onChange(null,param.getComponenteInterfaz());
						dialog.cancel();
					}
				}).show();
		// This handler is wired after show() because it needs the dialog in order to dismiss it.
		// It reports the current instant, with its seconds, instead of the pickers' values.
		bAhora.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timePicker.clearFocus();
				timePicker.clearFocus();
				datePicker.clearFocus();
				Calendar dateTime = Calendar.getInstance();
				guardarListener.onChange(dateTime, param.getComponenteInterfaz());
				alertDialog.dismiss();
			}
		});
		return customView;
	}

	/**
	 * Returns true for any non-empty text and false for null or "", with no check of the date
	 * format.
	 */
	private static boolean validateTypeFechaHora(String texto){
		boolean esValido = false;
		if (texto != null) {
			try {
				if (texto.length() != 0) {

					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return esValido;
	}
}
