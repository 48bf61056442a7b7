/*
 * Builds and shows an AlertDialog, as soon as it is constructed, listing rows read from
 * Database.getTipoArbolRowItemUseArboles. Each row is copied into a RowItemType2 and drawn by a
 * ListadoAdapter in a vertical RecyclerView. The adapter holds the elementosPintar list, which
 * starts empty and is refilled in place after the dialog appears, followed by a change
 * notification. The adapter's click callbacks are empty.
 */
package es.elvano.mediambiante.generica.Dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.Adapter.ListadoAdapter;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.R;

import java.util.LinkedList;

public class DialogUltimosUsuarios {

    ActivityPadre activity;
    ListadoAdapter adaptador=null;
    LinkedList<RowItemType2> elementosPintar= new LinkedList<RowItemType2>();
    public AlertDialog dialog=null;

    /**
     * Construction shows the dialog right away; no separate call is needed.
     */
    public DialogUltimosUsuarios(ActivityPadre activity){
        this.activity=activity;
        elementosPintar=new LinkedList<>();
        mostrarDialog();
    }

    public void mostrarDialog(){
        try{
            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity);
            final View dialogView = LayoutInflater.from(this.activity).inflate(R.layout.dialog_ultimos_usuarios, null);

            RecyclerView lista = dialogView.findViewById(R.id.lista);
            Integer columnas = 3;
            Integer filas = 3;
            Integer margenHorizontal = 3;
            Integer margenVertical = 3;
            Float escalaInicial = 0.0F;
            Float escalaX = 1.0F;
            Float escalaY = 1.0F;
            Float escalaZ = 1.0F;

            // Both click callbacks do nothing, so tapping a row has no effect here.
            adaptador=new ListadoAdapter(activity, elementosPintar, new ListadoAdapter.ClickListener() {
                @Override
                public void onClick(RowItemType2 rowItem, boolean esCheck) {}
                @Override
                public void onClickSincroniza(RowItemType2 pItemPintar) {}
            },columnas,filas,margenHorizontal,margenVertical,escalaInicial,escalaX,escalaY,escalaZ);
            lista.setLayoutManager(new LinearLayoutManager(activity));
            lista.setAdapter(adaptador);
            lista.setVisibility(View.VISIBLE);
            Button bOtraCuenta=dialogView.findViewById(R.id.bOtraCuenta);
            bOtraCuenta.setVisibility(View.VISIBLE);

            dialogBuilder.setView(dialogView);
            dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    ocultarTeclado(activity);
                }
            });

            this.dialog = dialogBuilder.create();
            // The list is filled only after show(); the dialog briefly appears empty and then
            // updates through the shared list.
            this.dialog.show();
            rellenaListaUltimosUsuarios();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void rellenaListaUltimosUsuarios(){
        // Clears and rebuilds the rows, so calling it again replaces the content instead of adding
        // to it.
        LinkedList<RowItem> lUsuario= Database.getTipoArbolRowItemUseArboles(activity);
        elementosPintar.clear();
        for(int i=0;i<lUsuario.size();i++){
            RowItem rowItem=lUsuario.get(i);
            RowItemType2 itemPintar=new RowItemType2();
            // The id is the row's position as text, for example "0", "1", "2".
            itemPintar.idAsociado=""+i;
            itemPintar.titulo=rowItem.getTitle();
            // Subtitle is left empty; only the title and icon come from the database row.
            itemPintar.subtitulo="";
            itemPintar.iconFileName=rowItem.getIconFileName();
            elementosPintar.add(itemPintar);
        }
        adaptador.notifyDataSetChanged();
    }

    public boolean isShowing(){
        return dialog.isShowing();
    }

    /**
     * Used on cancel to set the activity window's soft-input mode to always hidden.
     */
    public void ocultarTeclado(Activity pActivityPadre){
        pActivityPadre.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

}
