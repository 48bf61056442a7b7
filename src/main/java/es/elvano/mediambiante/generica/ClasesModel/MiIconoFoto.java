/*
 * Mutable holder for one icon's settings. It keeps an icon string, an integer action code, flags
 * for whether photos and videos are accepted and whether it returns automatically, an optional
 * list of RowItem choices and a multi-selection flag. Callers fill it through one of three
 * constructors and can change any field later through the setters.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import java.util.LinkedList;

public class MiIconoFoto
{
    String icon;
    int accion;
    boolean admiteFoto;
    boolean admiteVideo;
    boolean vueltaAutomatica;
    /**
     * Stays null unless the third constructor or setTiposSeleccionar supplies a list.
     */
    LinkedList<RowItem> tiposSeleccionar=null;
    /**
     * Stays false unless the second constructor or setMultiSelection sets it.
     */
    boolean multiSelection=false;

    public MiIconoFoto(String icon, int accion, boolean admiteFoto, boolean admiteVideo, boolean vueltaAutomatica)
    {
        this.icon=icon;
        this.accion=accion;
        this.admiteFoto=admiteFoto;
        this.admiteVideo=admiteVideo;
        this.vueltaAutomatica=vueltaAutomatica;
    }
    /**
     * No constructor sets both multiSelection and tiposSeleccionar; to have both, build with one
     * constructor and then call the other setter.
     */
    public MiIconoFoto(String icon, int accion, boolean admiteFoto, boolean admiteVideo, boolean vueltaAutomatica, boolean multiSelection)
    {
        this.icon=icon;
        this.accion=accion;
        this.admiteFoto=admiteFoto;
        this.admiteVideo=admiteVideo;
        this.vueltaAutomatica=vueltaAutomatica;
        this.multiSelection=multiSelection;
    }
    public MiIconoFoto(String icon, int accion, boolean admiteFoto, boolean admiteVideo, boolean vueltaAutomatica, LinkedList<RowItem> tiposSeleccionar)
    {
        this.icon=icon;
        this.accion=accion;
        this.admiteFoto=admiteFoto;
        this.admiteVideo=admiteVideo;
        this.vueltaAutomatica=vueltaAutomatica;
        // The list is kept by reference, so changes the caller later makes to it are seen through
        // getTiposSeleccionar.
        this.tiposSeleccionar=tiposSeleccionar;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getAccion() {
        return accion;
    }

    public void setAccion(int accion) {
        this.accion = accion;
    }

    public boolean isAdmiteFoto() {
        return admiteFoto;
    }

    public void setAdmiteFoto(boolean admiteFoto) {
        this.admiteFoto = admiteFoto;
    }

    public boolean isAdmiteVideo() {
        return admiteVideo;
    }

    public void setAdmiteVideo(boolean admiteVideo) {
        this.admiteVideo = admiteVideo;
    }

    public boolean isVueltaAutomatica() {
        return vueltaAutomatica;
    }

    public void setVueltaAutomatica(boolean vueltaAutomatica) {
        this.vueltaAutomatica = vueltaAutomatica;
    }


    public LinkedList<RowItem> getTiposSeleccionar() {
        return tiposSeleccionar;
    }

    public void setTiposSeleccionar(LinkedList<RowItem> tiposSeleccionar) {
        this.tiposSeleccionar = tiposSeleccionar;
    }

    public boolean isMultiSelection() {
        return multiSelection;
    }

    public void setMultiSelection(boolean multiSelection) {
        this.multiSelection = multiSelection;
    }
}
