package es.elvano.mediambiante.generica.ImpresoraHop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import java.io.InputStream;

/**
 * Prints a picture on the Hop printer as an ESC/POS raster image (GS v 0): the picture is scaled
 * to the paper's width (384 dots, 58 mm) or to the given height, and each pixel darker than mid
 * grey prints as a dot.
 */
public class PrintPicFcc
{
	private static final int ANCHO_PAPEL = 384;

	public void pintarImagen(Context context, BluetoothServiceFcc service, int imagenDrawable)
	{
		imprimir(service, BitmapFactory.decodeResource(context.getResources(), imagenDrawable), null);
	}

	/**
	 * imagenUri is a file path or a content/file URI. A picture that cannot be read prints
	 * nothing.
	 */
	public void pintarImagenByUri(Context context, BluetoothServiceFcc service, String imagenUri, Integer altoImprimir)
	{
		Bitmap bitmap = null;
		try {
			if (imagenUri.contains("://")) {
				try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(imagenUri))) {
					bitmap = BitmapFactory.decodeStream(in);
				}
			} else {
				bitmap = BitmapFactory.decodeFile(imagenUri);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		imprimir(service, bitmap, altoImprimir);
	}

	private void imprimir(BluetoothServiceFcc service, Bitmap bitmap, Integer altoImprimir)
	{
		if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0)
			return;

		int ancho = ANCHO_PAPEL;
		int alto = bitmap.getHeight() * ancho / bitmap.getWidth();
		if (altoImprimir != null && altoImprimir > 0) {
			alto = altoImprimir;
			ancho = Math.min(ANCHO_PAPEL, bitmap.getWidth() * alto / bitmap.getHeight());
		}
		if (ancho <= 0 || alto <= 0)
			return;
		Bitmap escalado = Bitmap.createScaledBitmap(bitmap, ancho, alto, true);

		int bytesFila = (ancho + 7) / 8;
		byte[] cmd = new byte[8 + bytesFila * alto];
		cmd[0] = 0x1d;
		cmd[1] = 0x76;
		cmd[2] = 0x30;
		cmd[3] = 0x00;
		cmd[4] = (byte) (bytesFila & 0xff);
		cmd[5] = (byte) ((bytesFila >> 8) & 0xff);
		cmd[6] = (byte) (alto & 0xff);
		cmd[7] = (byte) ((alto >> 8) & 0xff);
		for (int y = 0; y < alto; y++) {
			for (int x = 0; x < ancho; x++) {
				int pixel = escalado.getPixel(x, y);
				int gris = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
				// A transparent pixel is paper.
				if (Color.alpha(pixel) > 127 && gris < 128)
					cmd[8 + y * bytesFila + x / 8] |= (byte) (0x80 >> (x % 8));
			}
		}
		service.setAlineacion(ElementoImprimible.ALINEACION_CENTER);
		service.write(cmd);
	}
}
