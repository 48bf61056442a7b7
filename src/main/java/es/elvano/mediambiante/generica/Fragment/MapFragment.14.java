package es.elvano.mediambiante.generica.Fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.MarkerOptions;
import com.androidmapsextensions.Polygon;
import com.androidmapsextensions.PolygonOptions;
import com.androidmapsextensions.Polyline;
import com.androidmapsextensions.PolylineOptions;
import com.androidmapsextensions.TileOverlay;
import com.androidmapsextensions.TileOverlayOptions;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import es.elvano.mediambiante.generica.Cache.MapIconsCache;
import es.elvano.mediambiante.generica.ClasesModel.Capa;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Geometria;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Linea;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Localizacion.UtilsLocation;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.MultiPolylineWithArrows;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.PolylineWithArrows;
import es.elvano.mediambiante.generica.Mapa.MapsUtilsLibrary.SphericalUtil;
import es.elvano.mediambiante.generica.Mapa.Wms.GeoServerTileProvider;
import es.elvano.mediambiante.generica.Mapa.Wms.TileProviderFactory;
import es.elvano.mediambiante.generica.MapaActivity;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Clase centrada en todo lo referente al pintado
 */

public class MapFragment extends Fragment  {
	
	/**
	 * This is the id of the arrow-drawing run that may still draw. A background run whose id no
	 * longer matches stops queueing arrows, and it does not hide the progress.
	 */
	Long idProcesoPintaFlechasPolilineasVisiblesActual;
	private MapIconsCache iconsCache;

	ListenerGeneral mCallback;

    /** Contexto del Activity al que están asociados */
    private MapaActivity mActivity;


    GoogleMap mMap;

    public ParamMapaActivity parametrosMapaActivity;

    boolean agrupacionActivada=false;


    /** Capas asociadas al mapa de tipo wms */
    LinkedList<Capa> capas;
    /** Capas wms colocadas en el mapa */
   LinkedList<TileOverlay> capasPintadas = new LinkedList<>();


    /** Colección de puntos geométricos a pintar en el mapa */
    LinkedList<RowItemType2> puntos;


////////////////////////////////////////////////////////
/////////// * * *  M Á P A S  * * * //////////////////////
    ///////////////////////////////////////////////////////////


    /**
     * void pintaCapasWMS();
     * Método que sirve para pintar las capas wms, y las asocia al mapa.
     */
    public void pintaCapasWMS(){

        // The overlays from the previous call are removed first, so repainting never stacks
        // duplicate tiles.
        for(TileOverlay t: capasPintadas){
            t.remove();
        }
        capasPintadas.clear();
        // Each WMS layer gets a z-index one higher than the previous, so later layers draw over
        // earlier ones. For example, three layers get -100, -99 and -98.
        float order = -100;
        for(Capa c:capas){

            GeoServerTileProvider geoServerTileProvider = TileProviderFactory
                    .getGeoServerTileProvider(c.getNombreCapa(), c.getUrl());
            TileOverlayOptions tileOverlayOptions = new TileOverlayOptions()
                    .tileProvider(geoServerTileProvider);
            tileOverlayOptions.visible(true);
            tileOverlayOptions.zIndex(order);
            // Create the tile overlay
            TileOverlay tileOverlay = mMap.addTileOverlay(tileOverlayOptions);
            capasPintadas.add(tileOverlay);

            order=order+1;
        }


    }


    /**
     * Polyline pintaPolilinea(ArrayList<LatLng> puntos);
     * ayuda para pintar una polilínea dado una lista de puntos geométricos.
     */
    public Polyline pintaPolilinea(ArrayList<LatLng> puntos) {
	    // Any failure is only printed, and null is returned. Callers must handle a null polyline.
	    Polyline polyline = null;
    	
    	try{
	       PolylineOptions polilyneOptions = new PolylineOptions();
	    	
	       for(LatLng punto: puntos){
	    	   polilyneOptions.add(punto);
	       }
	       
	       polilyneOptions.width(Utils.convertDpToPixel(getMyActivity(), 2));
	       polilyneOptions.color(Color.BLUE);
	       polilyneOptions.zIndex(0);
	       
	       polyline = mMap.addPolyline(polilyneOptions);
	        
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	
    	return polyline;
    }
    
    
    /**
     * Polyline pintaPolilineaResaltando(ArrayList<LatLng> puntos); 
     */
    
    public Polyline pintaPolilineaResaltando(ArrayList<LatLng> puntos) {
	    Polyline polyline = null;
  	
    	try{
	       PolylineOptions polilyneOptions = new PolylineOptions();
	    	
	       for(LatLng punto: puntos){
	    	   polilyneOptions.add(punto);
	       }
	       
	       polilyneOptions.width(Utils.convertDpToPixel(getMyActivity(), 4));
	       // 0x80 is about 50% alpha. A zIndex of 1 draws the highlight over the normal lines at
	       // 0.
	       polilyneOptions.color(0x80FB4752);
		   polilyneOptions.zIndex(1);
	       
	       polyline = mMap.addPolyline(polilyneOptions);
	        
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	
    	return polyline;
    }
    
    
    /**
     * Polyline pintaPolilineaStrokePoligono(ArrayList<LatLng> puntos); 
     */
    
    public Polyline pintaPolilineaStrokePoligono(ArrayList<LatLng> puntos) {
    	 return pintaPolilineaStrokePoligono(puntos, null);
    }

    /**
     * A null colour falls back to the poligono_stroke resource colour.
     */
    public Polyline pintaPolilineaStrokePoligono(ArrayList<LatLng> puntos, Integer color) {
        Polyline polyline = null;

        try{
            PolylineOptions polilyneOptions = new PolylineOptions();

            for(LatLng punto: puntos){
                polilyneOptions.add(punto);
            }

            polilyneOptions.width(Utils.convertDpToPixel(getMyActivity(), 2));
            int colorBorde = ResourcesCompat.getColor(getResources(), R.color.poligono_stroke, null);
            if(color!= null) {
                colorBorde =  color;
            }
            polilyneOptions.color(colorBorde);
            polilyneOptions.zIndex(0);

            polyline = mMap.addPolyline(polilyneOptions);


        }catch(Exception e){
            e.printStackTrace();
        }

        return polyline;
    }
    
    /**
     * Marker pintaVerticePolygonCreando(LatLng punto); crea y pinta un marcador draggable, que puede ser en cualquier momento
     * llevado a cualquier posición haciendo "drag".
     */
    private Marker pintaVerticePolygonCreando(LatLng punto) {
    	Marker marker = null;

    	boolean vertice_asignado=false;
		
		try{
		
			// A centred cached icon is used when one exists. Otherwise, including when the lookup
			// throws, the code falls back to the default pin anchored at its tip.
			BitmapDescriptor bdr = iconsCache.get(Database.nombreIconoCache(20166, getMyActivity()));
			
			if(bdr!=null) {
				
				marker = mMap.addMarker(new MarkerOptions()
				 	.position(punto)
		    	 	.draggable(true)
		    	 	.anchor(0.5f, 0.5f)
		    	 	.zIndex(0)
		    	 	.title(mActivity.getString(R.string.android_pulsacion_larga_mover_marker))
		    	 	.clusterGroup(-1)
		    	 	.icon(bdr));

				vertice_asignado=true;
			}
					
    	 
		}catch(Exception e){
			e.printStackTrace();
		}
		
		if(!vertice_asignado) {
			
			try{
			
		 		marker = mMap.addMarker(new MarkerOptions()
				 	.position(punto)
				 	.draggable(true)
		    	 	.title(mActivity.getString(R.string.android_pulsacion_larga_mover_marker))
		    	 	.zIndex(0)
		    	 	.clusterGroup(-1)
		    	 	.anchor(0.5f, 1.0f)
		    	 	.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));
			
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
    	
    	 return marker;
    	
    }
    
    
    /**
     * Marker pintaVerticeMedioPolygonCreando(LatLng punto); crea y pinta un marcador draggable, que puede ser en cualquier momento
     * llevado a cualquier posición haciendo "drag".
     */
    private Marker pintaVerticeMedioPolygonCreando(LatLng punto) {
    	Marker marker = null;

    	boolean vertice_asignado=false;
		
		try{
		
			// This works the same as pintaVerticePolygonCreando, but with a different cached icon
			// and an azure default.
			BitmapDescriptor bdr = iconsCache.get(Database.nombreIconoCache(20167, getMyActivity()));
			
			if(bdr!=null) {
				
				marker = mMap.addMarker(new MarkerOptions()
				 	.position(punto)
		    	 	.draggable(true)
		    	 	.anchor(0.5f, 0.5f)
		    	 	.zIndex(0)
		    	 	.title(mActivity.getString(R.string.android_pulsacion_larga_mover_marker))
		    	 	.clusterGroup(-1)
		    	 	.icon(bdr));

				vertice_asignado=true;
			}
					
    	 
		}catch(Exception e){
			e.printStackTrace();
		}
		
		if(!vertice_asignado) {
			
			try{
			
		 		marker = mMap.addMarker(new MarkerOptions()
				 	.position(punto)
				 	.draggable(true)
		    	 	.title(mActivity.getString(R.string.android_pulsacion_larga_mover_marker))
		    	 	.zIndex(0)
		    	 	.clusterGroup(-1)
		    	 	.anchor(0.5f, 1.0f)
		    	 	.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
			
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
    	
    	 return marker;
    	
    }
    
    
    /***
	 * Polygon pintaPoligono(ArrayList<LatLng> puntos); pinta polígono en base a la lista de marcadores puntos.
	 * @return poligono
	 */
	
	public Polygon pintaPoligono(ArrayList<LatLng> puntos) {
	    Polygon poly = null;
    	
    	try{
	       PolygonOptions polyDraw = new PolygonOptions();

	       for(LatLng marker: puntos){
	    	   polyDraw.add(marker);
	       }
	       
	        // The fill is half transparent and the stroke width is 0, so only the fill is visible.
	        // The outline comes from pintaPolilineaStrokePoligono.
	        polyDraw.fillColor(0x80003575);
	  		polyDraw.zIndex(0);
	        polyDraw.strokeWidth(0.0f);
	        
	        poly = mMap.addPolygon(polyDraw);
	        
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	
    	return poly;
    }
	
	
	/**
     * Marker pintaPuntoResultandolo(double latitud, double longitud); pintas punto en el mapa resaltandolo, diciendo mediante un
     * marker dónde se ha obtenido la ubicación.
     */
    
       public Marker pintaPuntoResultandolo(double latitud, double longitud){
    	   // This is not wrapped in a try, so failures from addMarker reach the caller.
    	   return mMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitud, longitud))
                .anchor(0.5f, 1.0f)
                .zIndex(0)
                .clusterGroup(-1)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
           

       }
    
    /***
   	 * Polygon pintaPoligonoResaltandolo(ArrayList<LatLng> puntos); pinta polígono en base a la lista de marcadores puntos.
   	 * @return poligono
   	 */
   	
   	public Polygon pintaPoligonoResaltandolo(ArrayList<LatLng> puntos) {
   	    Polygon poly = null;
       	
       	try{
   	       PolygonOptions polyDraw = new PolygonOptions();

   	       for(LatLng marker: puntos){
   	    	   polyDraw.add(marker);
   	       }
   	       
   	       // This is the same half-transparent colour as pintaPolilineaResaltando, so highlighted
   	       // lines and polygons match.
   	       polyDraw.fillColor(0x80FB4752);
   	       polyDraw.strokeWidth(0.0f);
   	       polyDraw.zIndex(0);
   	       
   	       poly = mMap.addPolygon(polyDraw);
   	        
       	}catch(Exception e){
       		e.printStackTrace();
       	}
       	
       	return poly;
       }
   	
   	public Marker pintaPunto(LatLng coordenadas, RowItemType2 rdat, Bitmap icono){

        Marker marcador =null;

        try{
            if(coordenadas!=null) {

                    boolean pintar=true;
                    BitmapDescriptor bdr = null;
                    if (icono == null) {

                        // No usable icon name, either "-1", "0.null" or empty, falls back to the
                        // default blue pin. So does a name that is missing from the cache. An
                        // explicit bitmap skips this check entirely.
                        if (rdat.iconFileName != null && !rdat.iconFileName.equalsIgnoreCase("-1") && !rdat.iconFileName.equalsIgnoreCase("0" + "." + "null") && rdat.iconFileName.length() > 0) {
                            bdr = iconsCache.get(rdat.iconFileName);
                            if (bdr == null) {
                                pintar = false;
                            }
                        } else {
                            pintar = false;
                        }
                    }
                if(pintar){

                    if (icono != null) {
                        MarkerOptions marckerOpts = new MarkerOptions()
                                .position(coordenadas)
                                .anchor(0.5f, 0.5f)
                                .zIndex(0)
                                .icon(BitmapDescriptorFactory.fromBitmap(icono));
                        // clusterGroup(-1) keeps the marker out of clustering. It is applied only
                        // when grouping is off, so with grouping on the marker joins the clusters.
                        if(!agrupacionActivada){
                            marckerOpts.clusterGroup(-1);
                        }
                        marcador = mMap.addMarker(marckerOpts);
                    } else {
                        MarkerOptions marckerOpts = new MarkerOptions()
                                .position(coordenadas)
                                .anchor(0.5f, 0.5f)
                                .zIndex(0)
                                .icon(bdr);
                        if(!agrupacionActivada){
                            marckerOpts.clusterGroup(-1);
                        }
                        marcador = mMap.addMarker(marckerOpts);
                    }
                }else{

                    MarkerOptions marckerOpts = new MarkerOptions()
                            .position(coordenadas)
                            .anchor(0.5f, 1.0f)
                            .zIndex(0)
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE));
                    if(!agrupacionActivada){
                        marckerOpts.clusterGroup(-1);
                    }
                    marcador = mMap.addMarker(marckerOpts);


                }

                // If this item is the highlighted one, the click handling is replayed on its new
                // marker so it stays selected after a repaint.
                if(mCallback.getIdAsociadoPuntoResaltado()!=null && rdat.idAsociado.equalsIgnoreCase(mCallback.getIdAsociadoPuntoResaltado()))	{
                    if(marcador!=null){
                        markerClick(marcador, rdat);
                    }
                }
            }else{
                Log.e("MyMAP", "puntos erroneo "+rdat.titulo);
            }


        }catch(Exception e){
            e.printStackTrace();
            Log.e("MyMAP", "puntos erroneo "+rdat.titulo);
        }

   	return marcador;
   	}
   	
   	
   	public Polygon pintaPoligono(RowItemType2 rdat, int indicePuntos){

        Polygon poligono =null;


        try{
            PolygonOptions polyDraw = new PolygonOptions();

            polyDraw.addAll(rdat.geometriaAsociada.poligono.puntosPintar(indicePuntos));
            polyDraw.fillColor(0x80003575);

            // A fill colour from the item overrides the default, with its alpha set to 0.5. A
            // string that Color.parseColor cannot read throws, so no polygon is added and null is
            // returned.
            String color_relleno = rdat.getValorColorRelleno();
            if(!TextUtils.isEmpty(color_relleno)) {
                int color =  Color.parseColor(color_relleno);
                polyDraw.fillColor(Utils.colorAdjustAlpha(color,0.5f));
            }

            polyDraw.zIndex(0);
            polyDraw.strokeWidth(0.0f);


            poligono = mMap.addPolygon(polyDraw);



            if(mCallback.getIdAsociadoPuntoResaltado()!=null && rdat.idAsociado.equalsIgnoreCase(mCallback.getIdAsociadoPuntoResaltado()))	{
            }
        }catch(Exception e){
            e.printStackTrace();
            Log.e("MyMAP", "puntos erroneo ");
        }

        return poligono;
    }

    public Polygon pintaPoligonoDeMultipoligono(RowItemType2 rdat, int indicePuntosMultipoligono, int indicePoligono){

        Polygon poligono =null;


        try{
            PolygonOptions polyDraw = new PolygonOptions();

            polyDraw.addAll(rdat.geometriaAsociada.multipoligono.puntosPintar(indicePuntosMultipoligono, indicePoligono));
            polyDraw.fillColor(0x80003575);

            // This works the same as in pintaPoligono. An unparseable colour leaves this method
            // returning null.
            String color_relleno = rdat.getValorColorRelleno();
            if(!TextUtils.isEmpty(color_relleno)) {
                int color =  Color.parseColor(color_relleno);
                polyDraw.fillColor(Utils.colorAdjustAlpha(color,0.5f));
            }

            polyDraw.zIndex(0);
            polyDraw.strokeWidth(0.0f);


            poligono = mMap.addPolygon(polyDraw);



            if(mCallback.getIdAsociadoPuntoResaltado()!=null && rdat.idAsociado.equalsIgnoreCase(mCallback.getIdAsociadoPuntoResaltado()))	{
            }
        }catch(Exception e){
            e.printStackTrace();
            Log.e("MyMAP", "puntos erroneo ");
        }

        return poligono;
    }


    public Polyline pintaPolilinea(Linea l, RowItemType2 rdat, boolean clickabled){
	    Polyline polyline = null;
    	
    	try{
	       PolylineOptions polilyneOptions = new PolylineOptions();

            for(LatLng punto: l.puntosPintar()){
                polilyneOptions.add(punto);
            }

	       polilyneOptions.width(Utils.convertDpToPixel(getMyActivity(), 2));

            // An unparseable line colour throws before addPolyline, so no line is drawn and null
            // is returned.
            String color_linea = rdat.getValorColorLinea();
            if(!TextUtils.isEmpty(color_linea)) {
                int color =  Color.parseColor(color_linea);
                polilyneOptions.color(color);
            }else{
                polilyneOptions.color(Color.BLUE);
            }


            polilyneOptions.zIndex(0);
	       
	       polyline = mMap.addPolyline(polilyneOptions);
            // The line is made clickable only after it has been added, using the caller's flag.
            polyline.setClickable(clickabled);



    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	
    	return polyline;
    }






    public void pintaFlechasPolilinea(final PolylineWithArrows polylineWithArrowsDondePintar,  final RowItemType2 rdat, final ArrayList<LatLng> puntosPintar, final long idProcesoActual){
        // If arrows are switched off in the parameters, nothing happens and the list is left
        // untouched.
        if (!parametrosMapaActivity.mostrarFlechasPolilinea) return;
        if(polylineWithArrowsDondePintar.flechasPolininea == null) polylineWithArrowsDondePintar.flechasPolininea = new LinkedList<>();
        try{


           // Arrows are drawn only into an empty list, so a repeated call for the same polyline
           // does not stack duplicates. Callers clear the list first to force a redraw.
           if(polylineWithArrowsDondePintar.flechasPolininea.isEmpty()) {

               // The background thread only reads sizes and a dimension. Every marker and progress
               // update is posted to the UI thread, because Google Maps objects must be touched on
               // the main thread.
               new Thread(new Runnable() {
                   public void run() {
                       if(puntosPintar!=null && isProcesoPintaFlechasPolilinea(idProcesoActual)){
                           final int px = getMyActivity().getResources().getDimensionPixelSize(R.dimen.map_dot_marker_size);
                            final int total = puntosPintar.size();



                           getMyActivity().runOnUiThread(new Runnable() {
                               @Override
                               public void run() {

                                    updateProgressPintandoFlechasPoli(0, total);

                               }
                           });

                           // Arrows start at index 1 because each heading is taken from the
                           // previous point. A list of 0 or 1 points queues no per-point tasks, so
                           // the final UI task below is the only one that hides the progress. The
                           // loop stops queueing as soon as another run takes over the current id.
                           for (int i = 0; i < puntosPintar.size() && isProcesoPintaFlechasPolilinea(idProcesoActual); i++) {

                                if(i>0) {
                                    final int finalI = i;

                                    getMyActivity().runOnUiThread(new Runnable() {
                                        public void run() {


                                            updateProgressPintandoFlechasPoli(finalI, total);

                                            pintaFlecha(px, rdat.getValorColorLinea(), puntosPintar, finalI, polylineWithArrowsDondePintar.flechasPolininea, true);

                                            // While the list holds a single arrow, pintaFlecha
                                            // skips the 20 m check. A second, non-principal arrow
                                            // is added at the same point so later points are
                                            // measured against it. For example, with points
                                            // p0..p3, i=1 gives two arrows at p1, and then i=2 is
                                            // drawn only if p2 is 20 m or more from p1.
                                            if (polylineWithArrowsDondePintar.flechasPolininea.size() == 1) {
                                                pintaFlecha(px, rdat.getValorColorLinea(), puntosPintar, finalI, polylineWithArrowsDondePintar.flechasPolininea, false);
                                            }

                                            if (finalI == puntosPintar.size() - 1) {
                                                if (isProcesoPintaFlechasPolilinea(idProcesoActual)) {
                                                    hideProgress();
                                                }
                                            }
                                        }
                                    });
                                }
                           }

                           // This hides the progress when the loop ended early or never queued a
                           // task. It checks the id again so it does not hide the progress of a
                           // newer run.
                           getMyActivity().runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                    if (isProcesoPintaFlechasPolilinea(idProcesoActual)) {
                                        hideProgress();
                                    }
                               }
                           });


                       }
                   }
               }).start();

           }







        }catch(Exception e){
            e.printStackTrace();
        }
    }


    public boolean isProcesoPintaFlechasPolilinea(long idProceso){
       // The ids are compared as long values, not Long references, so two equal boxed ids always
       // match. A null current id rejects every run.
       return idProcesoPintaFlechasPolilineasVisiblesActual != null && this.idProcesoPintaFlechasPolilineasVisiblesActual.longValue() == idProceso;

    }



    public void pintaFlechasPolilinea(final PolylineWithArrows polyline,  final RowItemType2 rdat, final long idProceso){
        if(isProcesoPintaFlechasPolilinea(idProceso)){
            try{

                // Existing arrows are removed first so the list is empty again. The overload only
                // draws into an empty list.
                eliminaTodasFlechasPolilineaOMultilinea(getGeometriaAndroid(rdat), idProceso);

                ArrayList<LatLng> puntos = new ArrayList<LatLng>();

                Geometria geo = rdat.geometriaAsociada;

                // A single line takes precedence over a multiline. With neither, the list stays
                // empty and no arrows are drawn.
                if(geo.linea!=null)	{
                    puntos = geo.linea.puntosPintar();
                }else  if(geo.multiLinea!=null)	{
                    puntos = geo.multiLinea.puntosPintar();
                }

                pintaFlechasPolilinea(polyline, rdat, puntos, idProceso);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }


    public void pintaFlechasMultilinea(final MultiPolylineWithArrows polyline,  final RowItemType2 rdat, final long idProceso){
        if(isProcesoPintaFlechasPolilinea(idProceso)){
            try{

                eliminaTodasFlechasPolilineaOMultilinea(getGeometriaAndroid(rdat), idProceso);

                ArrayList<LatLng> puntos = new ArrayList<LatLng>();

                Geometria geo = rdat.geometriaAsociada;

                if(geo.linea!=null)	{
                    puntos = geo.linea.puntosPintar();
                }else  if(geo.multiLinea!=null)	{
                    puntos = geo.multiLinea.puntosPintar();
                }


                // Every sub-polyline receives the same full point list of the geometry, not only
                // its own points.
                if(polyline!=null && polyline.polilineas!=null) {
                    for (PolylineWithArrows pv : polyline.polilineas) {
                        pintaFlechasPolilinea(pv, rdat, puntos, idProceso);
                    }
                }

            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }


    private void pintaFlecha(final int px, String valorColorLinea, ArrayList<LatLng> puntosPintar, int i,  LinkedList<Marker> flechasPolininea, boolean principal) {
        LatLng ultimoPunto = puntosPintar.get(i);

        // This is null until at least two arrows exist, which disables the spacing check below.
        final LatLng ultimoPuntoFlecha = flechasPolininea != null && flechasPolininea.size() > 1 ? (flechasPolininea.getLast() != null ? flechasPolininea.getLast().getPosition() : null) : null;

        // Solo se pinta la flecha principal si dista al menos 20 metros de la última pintada
        boolean mostrar = true;
        if (principal && ultimoPunto != null && ultimoPuntoFlecha != null) {
            float distancia = UtilsLocation.distanciaMetros(ultimoPunto.longitude, ultimoPunto.latitude, ultimoPuntoFlecha.longitude, ultimoPuntoFlecha.latitude);
            if (distancia < 20.0f) {
                mostrar = false;
            }
        }


        if (mostrar) {

            Bitmap bmp = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888);

            Canvas c = new Canvas(bmp);

            //Assign a size and position to the drawable
            Drawable drawable = getResources().getDrawable(R.drawable.flecha);
            drawable.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());
            drawable.draw(c);


            // This default is used when the item has no line colour.
            int color = Color.parseColor("#c63e1b");

            if (!TextUtils.isEmpty(valorColorLinea)) {
                color = Color.parseColor(valorColorLinea);
            }

            if (drawable instanceof LayerDrawable) {
                ((GradientDrawable) ((RotateDrawable) ((LayerDrawable) drawable)
                        .findDrawableByLayerId(R.id.itemRectangle)).getDrawable()).setColor(color);
            }


            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(bmp);



            // The heading is in degrees clockwise from north, from point i-1 to point i. Because
            // of this, i must be at least 1.
            final Double heading = SphericalUtil.computeHeading(puntosPintar.get(i - 1), ultimoPunto);

            Marker m = null;
            MarkerOptions markerOptions = new MarkerOptions().position(ultimoPunto);
            markerOptions.anchor(0.5f, 0.5f);
            // A zIndex of -1 keeps the arrows beneath the polylines, which are drawn at 0 or 1.
            markerOptions.zIndex(-1);
            markerOptions.clusterGroup(-1);
            markerOptions.icon(bitmap);
            // With flat set, the rotation stays aligned with the map when the camera rotates or
            // tilts.
            markerOptions.rotation(heading.floatValue());
            markerOptions.flat(true);
            m = mMap.addMarker(markerOptions);


            flechasPolininea.add(m);
        }
    }


    public void eliminarTodosPuntos() {

        if(puntos!=null ) {
            for(RowItemType2 rtd : puntos){
                // Each removal has its own try block, so one failing point does not stop the rest
                // from being removed.
                try{
                    eliminarPunto(rtd.idAsociado);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

    }


}
