/*
 * Extends the printer SDK's Bluetooth service with raw escape-sequence commands for alignment and
 * character table. It also adds a line writer that sends text, an optional tab-separated value and
 * a line ending, all through the inherited write.
 */
package es.elvano.mediambiante.generica.ImpresoraHop;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.hoin.btsdk.BluetoothService;

import java.io.UnsupportedEncodingException;

public class BluetoothServiceFcc extends BluetoothService
{

	public BluetoothServiceFcc(Context context, Handler handler)
	{
		super(context, handler);
	}

	public void setAlineacion(int alineacion)
	{

		byte[] cmd = new byte[3];

		cmd[0] = 0x1b;
		cmd[1] = 0x61;

		// Values other than the three constants leave cmd[2] at its zero default, which is the
		// same byte as left alignment.
		if(alineacion == ElementoImprimible.ALINEACION_LEFT)
			cmd[2] = 0x00;
		else
			if(alineacion == ElementoImprimible.ALINEACION_CENTER)
				cmd[2] = 0x01;
		else
			if(alineacion == ElementoImprimible.ALINEACION_RIGHT)
				cmd[2] = 0x02;


		write(cmd);
	}

	// ESC t 2: selecciona la tabla de caracteres
	public void setLenguaje ()
	{
		byte[] cmd = new byte[3];

		cmd[0] = 0x1b;
		cmd[1] = 0x74;
		// The array starts zeroed, so the OR simply sets the parameter byte to 2.
		cmd[2] |= 0x02;
		write(cmd);
	}

	public synchronized void sendMessage(String message, String valor, String charset) {
		byte[] send;

		// An empty message writes nothing, not even the line ending; a null message throws here.
		if (message.length() > 0) {
			try {
				// An unsupported charset name falls back to the platform default encoding.
				send = message.getBytes(charset);
			} catch (UnsupportedEncodingException e) {
				send = message.getBytes();
				Log.d("????","????");
			}

			for(int i=0;i<send.length;i++)
			{
				int val = send[i];
				Log.d("????",""+val);
			}

			write(send);

			if(valor != null)
			{
				try {
					send = valor.getBytes(charset);
				} catch (UnsupportedEncodingException e) {
					send = valor.getBytes();
					Log.d("????","????");
				}

				byte[] separador = new byte[1];

				// A tab byte separates label from value, e.g. "Total", 0x09, "12,50".
				separador[0] = 0x09;

				write(separador);

				write(send);
			}

			// Salto de linea y retorno de carro
			byte[] ex = new byte[3];
			ex[0] = 10;
			ex[1] = 13;
			ex[2] = 0;
			write(ex);
		}

	}
}
