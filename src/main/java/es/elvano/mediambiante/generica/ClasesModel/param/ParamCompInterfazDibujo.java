/*
 * Public settings fields: width and height start at -1 and the expansion factor at 1.
 */
package es.elvano.mediambiante.generica.ClasesModel.param;

public class ParamCompInterfazDibujo
{
    public String textoBotonPulseParaDibujar = "";

    public int ancho = -1, alto = -1;

    public float numeroExpansion = 1;

    public boolean showDataProtectionInformation=false;

}// class
