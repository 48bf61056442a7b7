/*
 * Fetches a report PDF for the attachment's idAsociado and opens it in a PDF viewer. mostrar
 * starts a worker thread that asks ConexionServidor for the PDF's URL while a progress dialog is
 * up. The result or error is then handled on the UI thread. threadCargandoAdjunto marks the one
 * current load: stopThreadCargandoAdjunto interrupts it, clears it and closes the dialog. The
 * worker's UI callback acts only while the field still points at its own thread. A second method
 * downloads the PDF as a file and opens it locally.
 */
package es.elvano.mediambiante.generica.Adjuntos;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.example.admincliente.biblsinterface.BiblSInterface;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.ErrorRespuestaServer;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaServer;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionCredencialesIncorrectas;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionServidorErrorInesperado;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionTokenInvalido;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Server.ConexionServidor;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;

public class AdjuntoCuadroMandos extends Adjunto {


    public AdjuntoCuadroMandos(String idAsociado, ActivityPadre context) {
        super(idAsociado, context);
    }

    @Override
    public void mostrar() {
        mostrarCuadroMandosPdfUrl(this.idAsociado);
    }

    /**
     * idDeposito is the idAsociado passed in from mostrar.
     */
    private void mostrarCuadroMandosPdfUrl(final String idDeposito) {

        // Stops any earlier load and closes any dialog left from it, so only one is ever on screen.
        stopThreadCargandoAdjunto();
        if (progressDialogCargandoAdjunto != null) {
            progressDialogCargandoAdjunto.dismiss();
            progressDialogCargandoAdjunto = null;
        }
        // Back and outside taps cannot close the dialog, so Cancelar is the only way out, and it
        // stops the load.
        progressDialogCargandoAdjunto = new ProgressDialog(this.context);
        progressDialogCargandoAdjunto.setTitle("Consultando...");
        progressDialogCargandoAdjunto.setMessage("Espere...");
        progressDialogCargandoAdjunto.setCancelable(false);
        progressDialogCargandoAdjunto.setButton(Dialog.BUTTON_NEUTRAL, "Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                stopThreadCargandoAdjunto();
            }
        });

        threadCargandoAdjunto = new Thread(new Runnable() {
            @Override
            public void run() {
                // Captured so the later checks can tell whether this thread is still the current
                // load after a cancel or a newer call has replaced threadCargandoAdjunto.
                final Thread hiloActual = Thread.currentThread();


                // Starts as a success, so a path that sets no error, such as the token case, still
                // carries a non-null response.
                RespuestaServer respuestaServer = new RespuestaServer(true, null);
                // Stays empty unless the call succeeds. Developer-mode messages fall back to it
                // when an exception has no message, so that text may be empty.
                String urlPdf = "";
                try {
                    // show() is posted to the UI thread because this code runs on the worker, so
                    // the dialog appears only after the thread has started.
                    context.runOnUiThread(new Utils.SincronizaRunnable() {
                        @Override
                        public void run() {
                            progressDialogCargandoAdjunto.show();
                        }
                    });

                    urlPdf = ConexionServidor.getUrlDepoInformeMandosPdf(AdjuntoCuadroMandos.this.context.getParamGenericosLllamadaServidor(), idDeposito);

                    respuestaServer = new RespuestaServer(true, null);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // In developer mode the message shows the exception type and text; otherwise
                    // it shows the generic android_error_inesperado string. Both use code -3.
                    respuestaServer = BiblSInterface.isModoDesarrollador(context) ?
                            new RespuestaServer(false, new ErrorRespuestaServer(-3, "JSONException " + (e.getMessage() != null ? e.getMessage() : urlPdf), null)) :
                            new RespuestaServer(false, new ErrorRespuestaServer(-3, context.getString(R.string.android_error_inesperado), null));

                } catch (IOException e) {
                    e.printStackTrace();
                    respuestaServer = BiblSInterface.isModoDesarrollador(context) ?
                            new RespuestaServer(false, new ErrorRespuestaServer(-3, "IOException " + (e.getMessage() != null ? e.getMessage() : urlPdf), null)) :
                            new RespuestaServer(false, new ErrorRespuestaServer(-3, context.getString(R.string.android_error_inesperado), null));

                } catch (ExcepcionCredencialesIncorrectas e) {
                    e.printStackTrace();
                    // Keeps the exception's own code and message; a code of 401 is later shown as
                    // a short toast instead of a dialog.
                    respuestaServer = new RespuestaServer(false, new ErrorRespuestaServer(e.errorCode, e.getMensaje(), null));
                } catch (ExcepcionTokenInvalido excepcionTokenInvalido) {
                    // Ends the load only if it is still current, then lets the activity handle the
                    // token. With the field now null, the UI callback below only closes the
                    // dialog.
                    if (threadCargandoAdjunto == hiloActual) {
                        stopThreadCargandoAdjunto();
                    }
                    context.tieneTokenInvalido();

                } catch (ExcepcionServidorErrorInesperado e) {
                    e.printStackTrace();
                    // Unlike the other cases, this one also passes along the failing URL.
                    respuestaServer = new RespuestaServer(false, new ErrorRespuestaServer(e.errorCode, e.getMensaje(), e.url));
                }

                // Copied into final locals because the anonymous Runnable can only capture
                // effectively final variables.
                final RespuestaServer finalRespuestaServer = respuestaServer;
                final String finalUrlPdf = urlPdf;

                // Ahora enviar a la aplicacion el mensaje de Fault si existe ese error y sino un correcto
                context.runOnUiThread(new Runnable() {

                    public void run() {
                        // Results are shown only while this load is still current. After Cancelar
                        // or a token failure threadCargandoAdjunto is already null, so this branch
                        // only closes the dialog; a newer load is left alone.
                        if (!Thread.interrupted() && threadCargandoAdjunto == hiloActual) {

                            // Clears the field and closes the dialog before the result is shown,
                            // so a late Cancelar tap finds nothing to stop.
                            stopThreadCargandoAdjunto();

                            //COmprobar que a habido algun error en alguno de los objetos
                            if (finalRespuestaServer != null) {
                                if (finalRespuestaServer.getRespuestaCorrecta()) {
                                    //---- mostrar el pdf -----

                                    if (Utils.canDisplayPdf(AdjuntoCuadroMandos.this.context)) {

                                        // The PDF is not downloaded here; the viewer receives the
                                        // remote URL with the application/pdf type.
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setDataAndType(Uri.parse(finalUrlPdf), "application/pdf");
                                        context.startActivity(intent);
                                    } else {
                                        Utils.mostrarMensaje(context, "No visor PDF", "No tiene instalado ningun visor de PDF, es necesario que instale uno de Google play");
                                    }
                                } else {
                                    // Example: a credentials error with code 401 gives only a
                                    // toast, while any other code, such as -3 from an I/O failure,
                                    // opens a dialog with the error text.
                                    if (finalRespuestaServer.getError() != null && finalRespuestaServer.getError().codigoRespuesta == 401) {
                                        Toast.makeText(context, "Credenciales incorrectas", Toast.LENGTH_LONG).show();
                                    } else {
                                        Utils.mostrarMensaje(context, "Error", finalRespuestaServer.getError().mensajeRespueta);
                                    }
                                }
                            } else {
                                Utils.mostrarMensaje(context, "Error", finalRespuestaServer.getError().mensajeRespueta);
                            }
                        } else if (threadCargandoAdjunto == null) {
                            stopThreadCargandoAdjunto();
                        }
                    }
                });

            }
        });
        threadCargandoAdjunto.start();
    }

    /**
     * Downloads the report as a File for id "10" and opens it in a viewer. It shows no progress
     * dialog and is not stored in threadCargandoAdjunto, so stopThreadCargandoAdjunto cannot stop
     * it.
     */
    private void mostrarCuadroMandosPdfBinario() {

        new Thread(new Runnable() {
            @Override
            public void run() {

                // A null file shows nothing. Errors are only printed, except an invalid token,
                // which is passed to the activity.
                try {
                    final File filePdf = ConexionServidor.getFileDepoInformeMandosPdf(AdjuntoCuadroMandos.this.context.getParamGenericosLllamadaServidor(), "10");

                    if (filePdf != null) {

                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (Utils.canDisplayPdf(context)) {

                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setDataAndType(Uri.fromFile(filePdf), "application/pdf");
                                    context.startActivity(intent);

                                } else {
                                    Utils.mostrarMensaje(context, "No visor PDF", "No tiene instalado ningun visor de PDF, es necesario que instale uno de Google play");
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                } catch (ExcepcionTokenInvalido e) {

                    context.tieneTokenInvalido();

                } catch (ExcepcionCredencialesIncorrectas excepcionCredencialesIncorrectas) {
                    excepcionCredencialesIncorrectas.printStackTrace();
                } catch (ExcepcionServidorErrorInesperado excepcionServidorErrorInesperado) {
                    excepcionServidorErrorInesperado.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Cancelling works through the field: once it is null or points at another thread, the
     * worker's UI callback does not show that load's result.
     */
    public void stopThreadCargandoAdjunto() {
        if (this.threadCargandoAdjunto != null) {
            this.threadCargandoAdjunto.interrupt();
        }
        threadCargandoAdjunto = null;

        // Dismisses the dialog but keeps the reference; mostrarCuadroMandosPdfUrl dismisses and
        // replaces it on its next call.
        if (progressDialogCargandoAdjunto != null) {
            progressDialogCargandoAdjunto.dismiss();
        }

    }

}
