/*
 * Turns tank (PRDNDE) rows from the current data area into bar models for level charts. getPrdndes
 * loads the rows, and each getBarras... method converts them into a Barra or a BarraTextosDerecha
 * list. The no-argument forms combine the two steps and attach a consultation date taken from the
 * first row. The area comes from MyApp's AppContext, fetched once in the constructor. The context
 * is used for localized strings in the detailed bars.
 */
package es.elvano.mediambiante.generica.Db;

import android.content.Context;
import android.text.TextUtils;

import com.example.admincliente.biblsinterface.tables.PrdndeT;

import es.elvano.mediambiante.generica.ClasesModel.Barra;
import es.elvano.mediambiante.generica.ClasesModel.BarraTextosDerecha;
import es.elvano.mediambiante.generica.ClasesModel.BarrasFechaConsulta;
import es.elvano.mediambiante.generica.ClasesModel.BarrasTextosDerechaFechaConsulta;
import es.elvano.mediambiante.generica.ClasesModel.MarcaBarra;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.core.AppContext;

import java.util.LinkedList;

public class DatabaseSuministros {

    String TAG="SUMINISTROS";
    private AppContext appContext;
    Context context;

    /**
     * The context is kept for getString calls in getBarrasTextDerNivelesDepositos. The area used
     * by every query comes from appContext.
     */
    public DatabaseSuministros(Context context) {
        this.context = context;

        this.appContext = MyApp.getAppContext();
    }

    /**
     * Looks up one tank by its associated id (osu_nde) through consultaDondeUno, with the id bound
     * as an argument.
     */
    public PrdndeT.Prdnde getPrdnde(String idAsociado) {
        return PrdndeT.Companion.getInstance(appContext.area())
                .consultaDondeUno(
                        PrdndeT.f.osu_nde.name() + " = ?",
                        new String[]{idAsociado});
    }

    /**
     * The string is passed straight to consultaTodo. The no-argument bar methods below pass null.
     */
    public LinkedList<PrdndeT.Prdnde> getPrdndes(String extraCondiciones) {
        return PrdndeT.Companion.getInstance(appContext.area()).consultaTodo(extraCondiciones);
    }

    /**
     * A null input gives an empty list. Otherwise there is one Barra per row, in input order.
     */
    public LinkedList<Barra> getBarrasNivelesDepositos(LinkedList<PrdndeT.Prdnde> prdndes){

        LinkedList<Barra> barras = new LinkedList<>();
        if(prdndes!=null){
            for(PrdndeT.Prdnde prdnde : prdndes){

                // Null capacity, level or alarm values fall back to 0, so a row with no data still
                // yields a bar.
                float fTotal=0;
                float fNivelActual=0;
                float fNivelAlarma=0;
                if(prdnde.cap_nde!=null){
                    fTotal = prdnde.cap_nde.floatValue();
                }
                if(prdnde.nac_nde!=null){
                    fNivelActual = prdnde.nac_nde.floatValue();
                }
                if(prdnde.nal_nde!=null){
                    fNivelAlarma = prdnde.nal_nde.floatValue();
                }

                String textoAbajoBarra = TextUtils.isEmpty(prdnde.den_nde)?"SIN NOMBRE":prdnde.den_nde;

                // Labels use plain float concatenation, so a capacity of 1000 shows as "1000.0L"
                // and the current level as "Actual\n" followed by the level. The alarm value is
                // both the marker's position and its label.
                barras.add(
                        new Barra(
                                fTotal,
                                fNivelActual,
                                fTotal+"L",
                                null,
                                "Actual\n"+fNivelActual+"L",
                                Utils.getPorcentajeSobre100(fTotal,fNivelActual)+"%",
                                textoAbajoBarra,
                                new MarcaBarra(
                                        "Alarma \n"+fNivelAlarma+"L",
                                        null,
                                        fNivelAlarma
                                )
                        )
                );
            }
        }
        return barras;
    }

    /**
     * Builds the detailed variant: the tank name goes on top, and three label/value lines go on
     * the right. An expandable block follows, with refill data and supplier contact details.
     */
    public LinkedList<BarraTextosDerecha> getBarrasTextDerNivelesDepositos(LinkedList<PrdndeT.Prdnde> prdndes){

        LinkedList<BarraTextosDerecha> barras = new LinkedList<>();
        if(prdndes!=null){
            for(PrdndeT.Prdnde prdnde : prdndes){

                float fTotal=0;
                float fNivelActual=0;
                float fNivelAlarma=0;
                if(prdnde.cap_nde!=null){
                    fTotal = prdnde.cap_nde.floatValue();
                }
                if(prdnde.nac_nde!=null){
                    fNivelActual = prdnde.nac_nde.floatValue();
                }
                if(prdnde.nal_nde!=null){
                    fNivelAlarma = prdnde.nal_nde.floatValue();
                }

                // An empty or null name shows as "SIN NOMBRE". Here it is used as the top title,
                // not the bottom text.
                String textoAbajoBarra = TextUtils.isEmpty(prdnde.den_nde)?"SIN NOMBRE":prdnde.den_nde;

                BarraTextosDerecha barraTextosDerecha = new BarraTextosDerecha();
                barraTextosDerecha.setIdAsociado(prdnde.osu_nde);
                barraTextosDerecha.setTextoArribaGeneral(textoAbajoBarra);
                barraTextosDerecha.setTotal(fTotal);
                barraTextosDerecha.setNivelActual(fNivelActual);
                barraTextosDerecha.setNivelAlarma(fNivelAlarma);
                barraTextosDerecha.setTextoDerechaLinea1Col1("Cap.:");
                // The %.0f format drops the decimals, so 1000.0 shows as "1000L", unlike the
                // "1000.0L" of the simple bars.
                barraTextosDerecha.setTextoDerechaLinea1Col2(String.format("%.0f",fTotal)+"L");
                barraTextosDerecha.setTextoDerechaLinea2Col1("Actual:");
                barraTextosDerecha.setTextoDerechaLinea2Col2(String.format("%.0f",fNivelActual)+"L");
                barraTextosDerecha.setTextoDerechaLinea3Col1("Alarm:");
                barraTextosDerecha.setTextoDerechaLinea3Col2(String.format("%.0f",fNivelAlarma)+"L");
                barraTextosDerecha.setTextoDerechaLineaAbajoResaltada(Utils.getPorcentajeSobre100(fTotal,fNivelActual)+"%");

                barraTextosDerecha.setMasInfoTitulo("Otros datos");
                barraTextosDerecha.setMasInfoLinea1Col1(context.getString(R.string.android_fecha_ultima_recarga)+":");
                // A missing last-refill timestamp shows as "--". Otherwise it is formatted without
                // seconds.
                barraTextosDerecha.setMasInfoLinea1Col2(prdnde.fur_nde!=null? Utils.dateLongToDatetimeStringSinSegundos(prdnde.fur_nde):"--");

                barraTextosDerecha.setMasInfoLinea2Col1(context.getString(R.string.android_cantidad_repostada)+":");
                // Each optional figure falls back to "--" but keeps its unit suffix, so a missing
                // refuel amount reads "-- L".
                barraTextosDerecha.setMasInfoLinea2Col2((prdnde.cau_nde!=null?String.format("%.0f",prdnde.cau_nde):"--")+" L");

                barraTextosDerecha.setMasInfoLinea3Col1(context.getString(R.string.android_consumo_periodo)+":");
                barraTextosDerecha.setMasInfoLinea3Col2((prdnde.cor_nde!=null?String.format("%.0f",prdnde.cor_nde):"--")+" L");

                barraTextosDerecha.setMasInfoLinea4Col1(context.getString(R.string.android_media_diaria)+":");
                barraTextosDerecha.setMasInfoLinea4Col2((prdnde.mdi_nde!=null?String.format("%.0f",prdnde.mdi_nde):"--")+" L/dia");

                barraTextosDerecha.setMasInfoLinea5Col1(context.getString(R.string.android_reserva_para)+":");
                barraTextosDerecha.setMasInfoLinea5Col2((prdnde.drs_nde!=null?String.format("%.0f",prdnde.drs_nde):"--")+" días aprox." + "*");
                barraTextosDerecha.setNegritaMasInfoLinea5Col2(true);

                // The supplier name fills the format argument of the localized string, and "Sin
                // especificar" is used when it is empty.
                barraTextosDerecha.setMasInfoAbajo(context.getString(R.string.android_solicitar_nuevo_suministro
                ,
                        TextUtils.isEmpty(prdnde.pro_nde)?"Sin especificar":prdnde.pro_nde));
                // The phone text is marked as a phone number on the next line. An empty phone
                // shows "Sin especificar" and keeps that flag.
                barraTextosDerecha.setMasInfoAbajo2(TextUtils.isEmpty(prdnde.tel_nde)?"Sin especificar":prdnde.tel_nde);
                barraTextosDerecha.setTelefonoMasInfoAbajo2(true);
                barraTextosDerecha.setMasInfoLetraPequenia(context.getString(R.string.android_calculo_estimado_pueden_producirse_alteraciones));



                barraTextosDerecha.getAdjuntos().add(1);
                barras.add(barraTextosDerecha);
            }
        }
        return barras;
    }

    /**
     * Loads every tank with no extra condition and wraps the bars with a date. The date comes only
     * from the first row's fec_nde, and it stays null for an empty or null result.
     */
    public BarrasFechaConsulta getBarrasNivelesDepositos(){
        LinkedList<PrdndeT.Prdnde> prdndes = getPrdndes(null);
        LinkedList<Barra> barras = getBarrasNivelesDepositos(prdndes);
        Long fechaUltimaConsulta = null;
        if(prdndes!=null && !prdndes.isEmpty()){
            PrdndeT.Prdnde aux = prdndes.getFirst();
            if(aux!=null){
                fechaUltimaConsulta = aux.fec_nde;
            }
        }
        return new BarrasFechaConsulta(barras, fechaUltimaConsulta);
    }

    /**
     * The detailed bars get the same date rule: fec_nde of the first row, or null when there are
     * no rows.
     */
    public BarrasTextosDerechaFechaConsulta getBarrasTextDerNivelesDepositos(){
        LinkedList<PrdndeT.Prdnde> prdndes = getPrdndes(null);
        LinkedList<BarraTextosDerecha> barras = getBarrasTextDerNivelesDepositos(prdndes);
        Long fechaUltimaConsulta = null;
        if(prdndes!=null && !prdndes.isEmpty()){
            PrdndeT.Prdnde aux = prdndes.getFirst();
            if(aux!=null){
                fechaUltimaConsulta = aux.fec_nde;
            }
        }
        return new BarrasTextosDerechaFechaConsulta(barras, fechaUltimaConsulta);
    }

}
