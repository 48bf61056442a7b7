/*
 * Builds the photo-capture form screen for a form type `tipoFrm`, picking the data for a selection
 * combo and a photo-type combo by that type. It then lays out the screen as rows: a first row with
 * the selection combo and, when types exist, the photo-type combo; a date field for type 103; then
 * a row with notes, the image component and, optionally, a location map. Each component id is
 * `tipoFrm` plus a fixed offset (0, 100, 200, 300, 400, 500), and preferences are looked up by
 * that id. Any failure leaves the method as an unchecked throw through `sneakyThrow`.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.CtpcenGenericaT;
import com.example.admincliente.biblsinterface.tables.FccctrT;
import com.example.admincliente.biblsinterface.tables.FcctdoT;
import com.example.admincliente.biblsinterface.tables.GpetdpT;
import com.example.admincliente.biblsinterface.tables.JarjarT;
import com.example.admincliente.biblsinterface.tables.JartobT;

import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.Constantes.ConstantesImavli;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.InfoBasicPantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.RellenadorElementosPintarInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.core.AppContext;

import java.util.LinkedList;

public class ComunesFotocaptura {
    /**
     * Returns a fully populated `PantallaForm`; `leyendaComboSeleccion` and `leyendaComboTipos`
     * become the titles of the two combos, and `localizacion` adds the map component to the second
     * row.
     */
    public static PantallaForm getPantallaFotocaptura(Context context,
                                                      int tipoFrm,
                                                      boolean localizacion,
                                                      String leyendaComboSeleccion,
                                                      String leyendaComboTipos) {
        try {
            AppContext ms =  MyApp.getAppContext();
            LinkedList listaSeleccion=null;

            // The selection list depends on the form type: 101 and 102 start with empty lists,
            // 103, 104 and 105 read their tables sorted ascending by name column, and every other
            // type reads Imavli rows keyed by `tipoFrm` as text.
            if(tipoFrm==101)
                listaSeleccion=new LinkedList();//componente seleccion matricula
            else  if(tipoFrm==102)
                listaSeleccion=new LinkedList();
            else if( tipoFrm == 103 )
                listaSeleccion=Database.getFCCCTRRowItem(FccctrT.ColumnasCentro.den_ctr.name()+" ASC",context);
            else if( tipoFrm == 104 ) {
                listaSeleccion = Database.getJARJARRowItem(JarjarT.JardinesColumn.den_jar.name() + " ASC", context);
            } else if(tipoFrm==105)
                listaSeleccion = Database.getCTPCENRowItem(CtpcenGenericaT.Columnas.den_cen + " ASC", context);
            else
                listaSeleccion=Database.getImavliRowItemUse(tipoFrm+"", ConstantesImavli.getOrder(tipoFrm),context);


            // The screen instance created for `tipoFrm` is cast to `PantallaFormulario`; a
            // `ClassCastException` here reaches the outer catch and is rethrown unchanged.
            PantallaForm p=new PantallaForm((PantallaFormulario) Pantalla.newInstance(tipoFrm));
            InfoBasicPantallaForm infoBasic=p.getPantallaFormulario().getInfoBasic(context,ms.area());

            p.setPieFCC(true);

            // Any failure while reading the title is reported as `ExcepcionFaltanListados`, not as
            // the original exception.
            try{
                p.setTitulo(infoBasic.getTitulo());
            }catch(Exception ex){
                ex.printStackTrace();
                throw new ExcepcionFaltanListados("Lista Centros no encontrada");
            }

            p.setIconTitle(infoBasic.getIconTitle());
            // Icon names are resolved through the icon cache by numeric id, here and for the
            // microphone and photo icons below.
            p.setIconEnviar(Database.nombreIconoCache(20053,context));
            LinkedList<ElementoPintarInterfaz> listaElementos=new LinkedList<>();

            // `elem0` is the first row and holds the selection combo and the optional photo-type
            // combo.
            ElementoPintarInterfaz elem0=new ElementoPintarInterfaz();
            elem0.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            listaElementos.add(elem0);
            // `tipoFoto` is set to `100 + tipoFrm` only after the selection component is added,
            // for example 103 gives 203. If an earlier step throws, the method exits before
            // `tipoFoto` is read, so the 0 default is never used.
            int tipoFoto=0;
            try{
                ComponenteInterfaz c=new ComponenteInterfaz();
                c.setIdComponente(tipoFrm);
                // Only form 101 turns on `setBuscarReconocimientoMatricula` for the selection
                // component.
                if(tipoFrm==101)
                    c.setBuscarReconocimientoMatricula(true);
                c.setTipo(1);
                c.setElementos(listaSeleccion);
                c.setTitulo(leyendaComboSeleccion);
                c.setFiltroNumericoDefecto(true);
                c.setObligatorio(true);
                c.setHideKeyboardIni(false);

                // Preferences map from component id to extra settings; a null entry means none are
                // configured, and found entries are appended to the component's existing list.
                LinkedList<CampoPreferencias> cP = p.getPantallaFormulario().getPreferencias(context).get(c.getIdComponente());
                if (cP!=null)
                    c.getConfiguracionesPreferencias().addAll(cP);

                elem0.getComponentesInterfaz().add(c);

                //TIPOS FOTOS
                tipoFoto=100+tipoFrm;

            }catch(Exception ex){
                ex.printStackTrace();
                throw new ExcepcionFaltanListados("Lista Centros no encontrada");
            }


            try{

                LinkedList listaTipoFoto=null;
                // Form 101 and any type outside 102–104 read photo types from Imavli keyed by
                // `tipoFoto`, for example 105 → "205". Types 102, 103 and 104 read their own
                // tables sorted by name.
                if(tipoFrm==101)
                    listaTipoFoto=Database.getImavliRowItemUse(tipoFoto+"",ConstantesImavli.getOrder(tipoFoto),context);
                else if(tipoFrm==102)
                    listaTipoFoto=Database.getGPETDPRowItem(GpetdpT.GpetdpColumns.den_tdp.name() + " ASC",context);
                else if(tipoFrm==103)
                    listaTipoFoto = Database.getFCCTDORowItem(FcctdoT.ColumnasTipoDocumento.den_tdo.name() + " ASC", context);
                else if(tipoFrm==104) {
                    listaTipoFoto = Database.getJARTOBRowItem(JartobT.ColumnasTob.den_tob.name() + " ASC", context);
                }
                else
                    listaTipoFoto=Database.getImavliRowItemUse(tipoFoto+"",ConstantesImavli.getOrder(tipoFoto),context);

                // The photo-type combo is added only when the list is non-null and non-empty, so a
                // form with no types simply lacks this combo and raises no error.
                if(listaTipoFoto!=null && listaTipoFoto.size()>0){
                    ComponenteInterfaz cTpF=new ComponenteInterfaz();
                    cTpF.setIdComponente(tipoFoto);
                    cTpF.setTipo(2);
                    cTpF.setElementos(listaTipoFoto);
                    cTpF.setTitulo(leyendaComboTipos);
                    cTpF.setVisibleTitulo(true);
                    cTpF.setObligatorio(true);

                    elem0.getComponentesInterfaz().add(cTpF);
                }

            }catch(Exception ex){
                ex.printStackTrace();
                throw new ExcepcionFaltanListados("Lista tipos fotos no encontrada");
            }


            // Campo de fecha de validez para el formulario 103
            if (tipoFrm==103) {
                // The filler works on `listaElementos` before `elem1` is appended, so any row it
                // adds comes ahead of the notes/image row. The date component's id is `tipoFrm +
                // 500`, for example 603.
                RellenadorElementosPintarInterfaz rellenadorInterfaz = new RellenadorElementosPintarInterfaz(
                        listaElementos,
                        context, p);

                rellenadorInterfaz.anadeFilaConComponente(
                        rellenadorInterfaz.getComponenteFecha(
                                tipoFrm + 500,
                                context.getString(R.string.android_fecha_validez), false, true, true));
            }


            //FIN TIPOS FOTOS

            ElementoPintarInterfaz elem1=new ElementoPintarInterfaz();
            // `elem1` is the second row, holding notes, the image and the optional map.
            elem1.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            listaElementos.add(elem1);

            ComponenteInterfaz c=new ComponenteInterfaz();
            // The notes field uses id `tipoFrm + 200`, is optional, and has speech input with a
            // microphone icon.
            c.setIdComponente(tipoFrm+200);
            c.setTipo(3);
            c.setTitulo(context.getString(R.string.android_observaciones));
            c.setObligatorio(false);
            c.setSpeak(true);
            c.setIconMicrofono(Database.nombreIconoCache(20055,context));
            elem1.getComponentesInterfaz().add(c);

            ComponenteInterfaz c2=new ComponenteInterfaz();
            // The image component uses id `tipoFrm + 300`; form 102 uses component type 15 and all
            // others use type 4.
            c2.setIdComponente(tipoFrm+300);
            if(tipoFrm==102)
                c2.setTipo(15);
            else
                c2.setTipo(4);

            // By default the image stretches in both directions with expansion weight 1, filling
            // the second row.
            c2.setExpandirElementoAncho(true);
            c2.setExpandirElementoAlto(true);
            c2.setNumeroExpansion(1f);

            c2.setTitulo(context.getString(R.string.android_imagen));
            c2.setObligatorio(true);

            c2.setIconCenter(new MiIconoFoto(Database.nombreIconoCache(20132,context),
                    1,
                    true,
                    true,
                    true));

            LinkedList<MiIconoFoto> icons=new LinkedList<MiIconoFoto>();

            // The four icons in the row carry the codes 1, 2, 3 and 6 and are shown in the order
            // they are added.
            MiIconoFoto i1=new MiIconoFoto(Database.nombreIconoCache(20131,context),
                    1,
                    true,
                    true,
                    true);
            MiIconoFoto i2=new MiIconoFoto(Database.nombreIconoCache(20058,context),
                    2,
                    true,
                    true,
                    true);

            MiIconoFoto i3=new MiIconoFoto(Database.nombreIconoCache(20057,context),
                    3,
                    true,
                    true,
                    true);
            MiIconoFoto i4=new MiIconoFoto(Database.nombreIconoCache(20056,context),
                    6,
                    true,
                    true,
                    true);

            icons.add(i1);
            icons.add(i2);
            icons.add(i3);
            icons.add(i4);


            c2.setFilaIconos(icons);

            elem1.getComponentesInterfaz().add(c2);

            // With location on, the image stops growing vertically (weight 0) so that the map
            // component, with weight 1, takes the remaining height.
            if(localizacion) {
                c2.setExpandirElementoAlto(false);
                c2.setNumeroExpansion(0f);

                ComponenteInterfaz c3 = new ComponenteInterfaz();
                // The map component uses id `tipoFrm + 400`; it shows the address and the map, and
                // its layers come from the screen formulario.
                c3.setIdComponente(tipoFrm + 400);
                c3.setTipo(7);
                c3.setExpandirElementoAlto(false);
                c3.setNumeroExpansion(1f);
                c3.setTitulo(context.getString(R.string.android_localizacion));
                c3.setVisible(true);

                c3.setObligatorio(false);
                c3.setVerDireccion(true);
                c3.setVerMapa(true);
                c3.setPosiblesCapas(p.getPantallaFormulario().getPosiblesCapas(context));
                c3.setAccionPincharEnMapa(2);

                // The same preference lookup as for the selection combo, keyed by the map
                // component's id.
                LinkedList<CampoPreferencias> cP = p.getPantallaFormulario().getPreferencias(context).get(c3.getIdComponente());
                if (cP!=null)
                    c3.getConfiguracionesPreferencias().addAll(cP);

                elem1.getComponentesInterfaz().add(c3);


            }

            // Rows are attached only after every component has been added to them.
            p.setElementosPintarInterfaz(listaElementos);

            return p;
        } catch (Throwable throwable) {
            // The inner `ExcepcionFaltanListados` throws and any other `Throwable` pass through
            // unchanged, without a checked-exception declaration.
            throw sneakyThrow(throwable);
        }

    }

    // Relanza cualquier excepción sin declararla en la firma del método
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to `T` is erased at runtime, so the original throwable is thrown as-is. The
        // `RuntimeException` return type only lets callers write `throw sneakyThrow(...)`; nothing
        // is ever returned.
        throw (T) thrown;
    }
}
