package es.elvano.mediambiante.generica.LectorRFIDMobaBtr2;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The BTR-2's data sets. The read characteristic holds one or more data sets as ASCII lines
 * (CR and/or LF), each a comma separated record:
 * index,year,month,day,hour,minute,second,T,type,identifier,checksum for a transponder or
 * index,year,month,day,hour,minute,second,B,aim,identifier for a barcode. The app answers on the
 * write characteristic with GetWriteObject, which acknowledges the data sets read (so that the
 * reader drops them) and sets the reader's clock.
 */
public class Btr2Protocol
{
	public static class Transponder
	{
		public byte[] type;
		public byte[] identifier;
		public byte[] checksum;
	}

	public static class Barcode
	{
		public byte[] aim;
		public byte[] identifier;
	}

	public static class Csv
	{
		public byte[] index;
		public byte[] year;
		public byte[] month;
		public byte[] day;
		public byte[] hour;
		public byte[] minute;
		public byte[] second;
		public Transponder transponder;
		public Barcode barcode;
	}

	/** The data sets of the last accepted read, in the reader's order. */
	public Csv[] csv = new Csv[0];

	/**
	 * Takes the value of the read characteristic. Returns false, and keeps nothing, when it holds
	 * no well-formed data set.
	 */
	public boolean SetReadObject(byte[] value)
	{
		List<Csv> leidos = new ArrayList<>();
		for (String linea : new String(value, StandardCharsets.US_ASCII).split("[\\r\\n]+"))
		{
			String[] campos = linea.replace("\0", "").trim().split(",", -1);
			if (campos.length < 10)
				continue;
			boolean numerico = true;
			for (int i = 1; i <= 6; i++)
				numerico &= campos[i].matches("\\d+");
			if (!numerico)
				continue;

			Csv dato = new Csv();
			dato.index = ascii(campos[0]);
			dato.year = ascii(campos[1]);
			dato.month = ascii(campos[2]);
			dato.day = ascii(campos[3]);
			dato.hour = ascii(campos[4]);
			dato.minute = ascii(campos[5]);
			dato.second = ascii(campos[6]);
			if (campos[7].equals("T") && campos.length == 11)
			{
				dato.transponder = new Transponder();
				dato.transponder.type = ascii(campos[8]);
				dato.transponder.identifier = ascii(campos[9]);
				dato.transponder.checksum = ascii(campos[10]);
			}
			else if (campos[7].equals("B") && campos.length == 10)
			{
				dato.barcode = new Barcode();
				dato.barcode.aim = ascii(campos[8]);
				dato.barcode.identifier = ascii(campos[9]);
			}
			else
				continue;
			leidos.add(dato);
		}
		if (leidos.isEmpty())
			return false;
		csv = leidos.toArray(new Csv[0]);
		return true;
	}

	/**
	 * The answer to the data sets taken by SetReadObject: "A,&lt;token&gt;,&lt;indexes joined by
	 * ';'&gt;,YYYY,MM,DD,hh,mm,ss" and CR LF, in ASCII. Null when no data set was taken.
	 */
	public byte[] GetWriteObject(byte[] token, int year, int month, int day, int hour, int minute, int second)
	{
		if (csv.length == 0)
			return null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write('A');
		out.write(',');
		out.write(token, 0, token.length);
		out.write(',');
		for (int i = 0; i < csv.length; i++)
		{
			if (i > 0)
				out.write(';');
			out.write(csv[i].index, 0, csv[i].index.length);
		}
		byte[] fecha = String.format(",%04d,%02d,%02d,%02d,%02d,%02d\r\n", year, month, day, hour, minute, second).getBytes(StandardCharsets.US_ASCII);
		out.write(fecha, 0, fecha.length);
		return out.toByteArray();
	}

	/** ASCII digits as a number: {'0','7'} gives 7. Any other byte gives -1. */
	public static int convertAsciiToDecimal(byte[] ascii)
	{
		int valor = 0;
		for (byte b : ascii)
		{
			if (b < '0' || b > '9')
				return -1;
			valor = valor * 10 + (b - '0');
		}
		return valor;
	}

	private static byte[] ascii(String s)
	{
		return Arrays.copyOf(s.getBytes(StandardCharsets.US_ASCII), s.length());
	}
}
