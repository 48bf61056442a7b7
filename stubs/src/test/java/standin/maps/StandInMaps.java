package standin.maps;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Google Maps renderer (Play services, not here). It answers the maps SDK's
 * internal interfaces in process: a map keeps its camera (Web Mercator over the map view's size),
 * the markers, lines, areas, circles and tile layers the app adds, and the listeners it sets.
 * Nothing is drawn. Tests read the map with {@link #lastMap()} and act on it like a user: tap the
 * map, a marker or a line, move the camera. Obfuscated SDK names are found at run time: each
 * shape's delegate methods are matched to the public wrapper's methods by calling the wrapper
 * over a recording proxy.
 */
public final class StandInMaps {

    private static final List<FakeMap> MAPS = new ArrayList<>();
    private static final Map<Class<?>, Map<Method, String>> NOMBRES = new HashMap<>();

    private StandInMaps() {
    }

    public static List<FakeMap> maps() {
        return MAPS;
    }

    public static FakeMap lastMap() {
        return MAPS.isEmpty() ? null : MAPS.get(MAPS.size() - 1);
    }

    /** The renderer's creator interface, asked for by CreatorImpl. */
    public static IInterface creator() {
        Class<?> tipo = tipoCreator();
        return (IInterface) Proxy.newProxyInstance(tipo.getClassLoader(), new Class<?>[]{tipo}, (p, m, args) -> {
            Class<?> r = m.getReturnType();
            if (r == ICameraUpdateFactoryDelegate.class) {
                return proxy(r, (p2, m2, a2) -> ObjectWrapper.wrap(new Object[]{m2.getName(), a2 == null ? new Object[0] : a2}));
            }
            if (r.getSimpleName().startsWith("IMap")) {
                Object contexto = args != null && args.length > 0 && args[0] instanceof IObjectWrapper ? ObjectWrapper.unwrap((IObjectWrapper) args[0]) : null;
                return new FakeMap((Context) contexto).host(r);
            }
            // Bitmap descriptors only wrap the first argument the app passed, or "default" when
            // there is none; no bitmap is loaded.
            if (IInterface.class.isAssignableFrom(r) && todosDevuelven(r, IObjectWrapper.class)) {
                // BitmapDescriptorFactory: the descriptor is what the app asked for (hue, resource, bitmap...)
                return proxy(r, (p2, m2, a2) -> ObjectWrapper.wrap(a2 != null && a2.length > 0 ? a2[0] : "default"));
            }
            // Any other delegate the maps SDK asks the creator for, such as a Street View one,
            // gets null or zero here, where the real renderer returns a working one.
            return defecto(r);
        });
    }

    /** The interface of the caller's creator field, whatever its obfuscated name. */
    private static Class<?> tipoCreator() {
        Class<?> llamante = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE)
                .walk(s -> s.map(StackWalker.StackFrame::getDeclaringClass)
                        .filter(c -> c.getName().startsWith("com.google.android.gms.maps.internal.") && !c.getSimpleName().equals("CreatorImpl"))
                        .findFirst().orElse(null));
        if (llamante != null) {
            for (Method m : llamante.getDeclaredMethods()) {
                Class<?> r = m.getReturnType();
                if (r.isInterface() && IInterface.class.isAssignableFrom(r) && tieneMetodoQueDevuelve(r, ICameraUpdateFactoryDelegate.class)) {
                    return r;
                }
            }
        }
        throw new IllegalStateException("maps creator interface not found");
    }

    private static boolean tieneMetodoQueDevuelve(Class<?> tipo, Class<?> devuelto) {
        for (Method m : tipo.getMethods()) if (m.getReturnType() == devuelto) return true;
        return false;
    }

    private static boolean todosDevuelven(Class<?> tipo, Class<?> devuelto) {
        for (Method m : tipo.getDeclaredMethods()) if (m.getReturnType() != devuelto) return false;
        return tipo.getDeclaredMethods().length > 0;
    }

    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> tipo, InvocationHandler h) {
        return (T) Proxy.newProxyInstance(tipo.getClassLoader(), new Class<?>[]{tipo}, (p, m, a) -> {
            if (m.getDeclaringClass() == Object.class) {
                switch (m.getName()) {
                    case "equals": return p == a[0];
                    case "hashCode": return System.identityHashCode(p);
                    default: return tipo.getSimpleName() + "@stand-in";
                }
            }
            if (m.getName().equals("asBinder")) return null;
            return h.invoke(p, m, a);
        });
    }

    static Object defecto(Class<?> r) {
        if (r == boolean.class) return false;
        if (r == int.class) return 0;
        if (r == float.class) return 0f;
        if (r == double.class) return 0d;
        if (r == long.class) return 0L;
        if (r == IObjectWrapper.class) return ObjectWrapper.wrap(null);
        if (r == List.class) return new ArrayList<>();
        return null;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The SDK's own interfaces an adapter implements, through its whole class chain. */
    static List<Class<?>> interfaces(Class<?> c) {
        List<Class<?>> r = new ArrayList<>();
        for (; c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                if (i.getName().startsWith("com.google.android.gms.maps.")) r.add(i);
            }
        }
        return r;
    }

    /** Calls the single method of an SDK listener adapter that takes these many arguments. */
    static Object llamar(Object listener, Object... args) {
        if (listener == null) return null;
        for (Class<?> i : interfaces(listener.getClass())) {
            for (Method m : i.getMethods()) {
                if (m.getDeclaringClass() != IInterface.class && m.getParameterCount() == args.length) {
                    try {
                        return m.invoke(listener, args);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Which public wrapper method (Marker.setTitle, Polyline.getPoints...) each method of a shape's
     * delegate interface stands for.
     */
    static synchronized Map<Method, String> nombres(Class<?> delegado) {
        Map<Method, String> nombres = NOMBRES.get(delegado);
        if (nombres != null) return nombres;
        nombres = new HashMap<>();
        List<Method> llamados = new ArrayList<>();
        Object grabador = proxy(delegado, (p, m, a) -> {
            llamados.add(m);
            return m.getReturnType() == LatLng.class ? new LatLng(0, 0) : m.getReturnType() == String.class ? "" : defecto(m.getReturnType());
        });
        Object envoltorio = null;
        for (String nombre : new String[]{"Marker", "Polyline", "Polygon", "Circle", "TileOverlay", "GroundOverlay"}) {
            try {
                Constructor<?> c = Class.forName("com.google.android.gms.maps.model." + nombre).getConstructor(delegado);
                envoltorio = c.newInstance(grabador);
                break;
            } catch (ReflectiveOperationException ignored) {
            }
        }
        if (envoltorio != null) {
            for (Method w : envoltorio.getClass().getMethods()) {
                if (w.getDeclaringClass() == Object.class && !w.getName().equals("equals") && !w.getName().equals("hashCode")) continue;
                if (Modifier.isStatic(w.getModifiers())) continue;
                Object[] args = new Object[w.getParameterCount()];
                for (int i = 0; i < args.length; i++) args[i] = ficticio(w.getParameterTypes()[i], envoltorio);
                llamados.clear();
                try {
                    w.invoke(envoltorio, args);
                } catch (ReflectiveOperationException | RuntimeException ignored) {
                }
                if (llamados.size() == 1 && !nombres.containsKey(llamados.get(0))) nombres.put(llamados.get(0), w.getName());
            }
        }
        NOMBRES.put(delegado, nombres);
        return nombres;
    }

    private static Object ficticio(Class<?> t, Object envoltorio) {
        if (t == float.class) return 1f;
        if (t == int.class) return 1;
        if (t == boolean.class) return true;
        if (t == double.class) return 1d;
        if (t == String.class) return "x";
        if (t == LatLng.class) return new LatLng(1, 1);
        if (t == BitmapDescriptor.class) return new BitmapDescriptor(ObjectWrapper.wrap("x"));
        if (t == List.class) return new ArrayList<>();
        if (t == Object.class) return envoltorio;
        if (t.isInstance(envoltorio)) return envoltorio;
        try {
            return t.getConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** A shape the app added: its kind ("Marker", "Polyline"...) and its properties by name. */
    public static final class Shape {
        public final String kind;
        public final Map<String, Object> props = new LinkedHashMap<>();
        public Object delegate;
        final FakeMap map;

        Shape(FakeMap map, String kind) {
            this.map = map;
            this.kind = kind;
        }

        public LatLng position() {
            return (LatLng) props.get("Position");
        }

        public String title() {
            return (String) props.get("Title");
        }

        /** Keeps a property as the renderer does: an area's outline closed (its first point again at the end, if not already). */
        void pon(String prop, Object v) {
            if (kind.equals("Polygon") && prop.equals("Points") && v instanceof List && !((List<?>) v).isEmpty()) {
                List<Object> puntos = new ArrayList<>((List<?>) v);
                if (!puntos.get(0).equals(puntos.get(puntos.size() - 1))) puntos.add(puntos.get(0));
                v = puntos;
            }
            props.put(prop, v);
        }

        Object invocar(Method m, Object[] a, Map<Method, String> nombres) {
            String w = nombres.get(m);
            Class<?> r = m.getReturnType();
            if (w == null) return defecto(r);
            switch (w) {
                case "equals": return a[0] == delegate;
                case "hashCode": return System.identityHashCode(delegate);
                case "remove": map.shapes.remove(this); return null;
                case "getId": return kind + System.identityHashCode(this);
                case "showInfoWindow": props.put("InfoWindowShown", true); return null;
                case "hideInfoWindow": props.put("InfoWindowShown", false); return null;
                default:
            }
            if (w.startsWith("set")) {
                pon(w.substring(3), a.length == 1 ? a[0] : a.clone());
                return null;
            }
            String prop = w.startsWith("get") ? w.substring(3) : w.startsWith("is") ? w.substring(2) : w;
            Object v = props.get(prop);
            if (v instanceof BitmapDescriptor && r == IObjectWrapper.class) v = ((BitmapDescriptor) v).zza();
            if (v != null && (r.isInstance(v) || r.isPrimitive())) return v;
            if (r == boolean.class) return prop.equals("Visible");
            if (r == float.class && prop.equals("Alpha")) return 1f;
            return defecto(r);
        }
    }

    /** One map: the camera, the shapes and the listeners the app set. */
    public static final class FakeMap {
        public final List<Shape> shapes = new ArrayList<>();
        final Map<String, Object> listeners = new HashMap<>();
        final Context context;
        View view;
        LatLng target = new LatLng(0, 0);
        float zoom = 2f;
        int mapType = 1;
        final IGoogleMapDelegate delegate;

        FakeMap(Context context) {
            this.context = context;
            this.delegate = proxy(IGoogleMapDelegate.class, (p, m, a) -> mapa(m, a));
            MAPS.add(this);
        }

        /** The IMapViewDelegate / IMapFragmentDelegate that holds this map and its view. */
        Object host(Class<?> tipo) {
            return proxy(tipo, (p, m, a) -> {
                switch (m.getName()) {
                    case "getView":
                    case "onCreateView":
                        return ObjectWrapper.wrap(vista(a != null && a.length > 0 && a[0] instanceof IObjectWrapper ? ObjectWrapper.unwrap((IObjectWrapper) a[0]) : null));
                    case "getMap":
                        return delegate;
                    case "getMapAsync":
                        post(() -> llamar(a[0], delegate));
                        return null;
                    case "isReady":
                        return true;
                    default:
                        return defecto(m.getReturnType());
                }
            });
        }

        View vista(Object inflater) {
            if (view == null) {
                Context c = context;
                if (c == null && inflater instanceof android.view.LayoutInflater) c = ((android.view.LayoutInflater) inflater).getContext();
                view = new FrameLayout(c);
            }
            return view;
        }

        private Object mapa(Method m, Object[] a) {
            String n = m.getName();
            switch (n) {
                // Tilt and bearing are always 0 here; a CameraPosition given to newCameraPosition
                // keeps only its target and zoom.
                case "getCameraPosition": return new CameraPosition(target, zoom, 0, 0);
                case "moveCamera":
                case "animateCamera":
                    aplica(a[0]);
                    return null;
                // The camera jumps at once with no animation steps; onFinish is posted afterward
                // and onCancel is never called, even when a later move would have cut the real
                // animation short.
                case "animateCameraWithCallback":
                    aplica(a[0]);
                    post(() -> terminado(a[1]));
                    return null;
                case "animateCameraWithDurationAndCallback":
                    aplica(a[0]);
                    post(() -> terminado(a[2]));
                    return null;
                case "getProjection": return proxy(IProjectionDelegate.class, (p, m2, a2) -> proyeccion(m2, a2));
                // Every UiSettings getter answers false or 0 and every setter is ignored, unlike
                // the real map, where gestures start enabled and each setting keeps what the app
                // sets.
                case "getUiSettings": return proxy(IUiSettingsDelegate.class, (p, m2, a2) -> defecto(m2.getReturnType()));
                case "getMapType": return mapType;
                case "setMapType": mapType = (Integer) a[0]; return null;
                // Fixed here, while the real map's maximum zoom depends on the map type and the
                // place shown.
                case "getMaxZoomLevel": return 21f;
                case "getMinZoomLevel": return 2f;
                case "clear": shapes.clear(); return null;
                case "setIndoorEnabled":
                // Reported as success without reading the style, where the real setMapStyle
                // returns false when the style cannot be parsed.
                case "setMapStyle": return true;
                // The loaded callback is posted straight away, since nothing is drawn, rather than
                // after tiles are rendered.
                case "setOnMapLoadedCallback": post(() -> llamar(a[0])); return null;
                default:
            }
            if (n.startsWith("add") && a != null && a.length == 1) return anade(n.substring(3), m.getReturnType(), a[0]);
            if (n.startsWith("setOn") && a != null && a.length == 1) listeners.put(n.substring(3), a[0]);
            // Any other map call, such as enabling traffic or the my-location layer, is ignored
            // and its getter answers false, 0 or null, whatever the app set before.
            return defecto(m.getReturnType());
        }

        private Object anade(String kind, Class<?> delegado, Object opciones) {
            Shape s = new Shape(this, kind);
            for (Method g : opciones.getClass().getMethods()) {
                if (g.getParameterCount() != 0 || g.getDeclaringClass() == Object.class) continue;
                String nombre = g.getName().startsWith("get") ? g.getName().substring(3) : g.getName().startsWith("is") ? g.getName().substring(2) : null;
                if (nombre == null || nombre.isEmpty()) continue;
                try {
                    s.pon(nombre, g.invoke(opciones));
                } catch (ReflectiveOperationException | RuntimeException ignored) {
                }
            }
            Map<Method, String> nombres = nombres(delegado);
            s.delegate = proxy(delegado, (p, m, a) -> s.invocar(m, a == null ? new Object[0] : a, nombres));
            shapes.add(s);
            return s.delegate;
        }

        // ---- camera ----

        int ancho() {
            return view != null && view.getWidth() > 0 ? view.getWidth() : 1024;
        }

        int alto() {
            return view != null && view.getHeight() > 0 ? view.getHeight() : 1024;
        }

        static double x(double lng, double mundo) {
            return (lng + 180) / 360 * mundo;
        }

        static double y(double lat, double mundo) {
            double s = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, lat))));
            return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * mundo;
        }

        double mundo() {
            return 256 * Math.pow(2, zoom);
        }

        Point aPantalla(LatLng ll) {
            double w = mundo();
            return new Point((int) Math.round(x(ll.longitude, w) - x(target.longitude, w) + ancho() / 2.0),
                    (int) Math.round(y(ll.latitude, w) - y(target.latitude, w) + alto() / 2.0));
        }

        LatLng dePantalla(double px, double py) {
            double w = mundo();
            double mx = x(target.longitude, w) + px - ancho() / 2.0;
            double my = y(target.latitude, w) + py - alto() / 2.0;
            double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my / w))));
            return new LatLng(lat, mx / w * 360 - 180);
        }

        private Object proyeccion(Method m, Object[] a) {
            switch (m.getName()) {
                case "toScreenLocation": return ObjectWrapper.wrap(aPantalla((LatLng) a[0]));
                case "fromScreenLocation": {
                    Point p = (Point) ObjectWrapper.unwrap((IObjectWrapper) a[0]);
                    return dePantalla(p.x, p.y);
                }
                case "getVisibleRegion": {
                    LatLng nearLeft = dePantalla(0, alto()), nearRight = dePantalla(ancho(), alto());
                    LatLng farLeft = dePantalla(0, 0), farRight = dePantalla(ancho(), 0);
                    return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
                }
                default: return defecto(m.getReturnType());
            }
        }

        private void aplica(Object actualizacion) {
            Object[] op = (Object[]) ObjectWrapper.unwrap((IObjectWrapper) actualizacion);
            Object[] a = (Object[]) op[1];
            switch ((String) op[0]) {
                case "newLatLng": target = (LatLng) a[0]; break;
                case "newLatLngZoom": target = (LatLng) a[0]; zoom = (Float) a[1]; break;
                case "newCameraPosition": target = ((CameraPosition) a[0]).target; zoom = ((CameraPosition) a[0]).zoom; break;
                case "zoomTo": zoom = (Float) a[0]; break;
                case "zoomBy":
                // zoomByWithFocus ignores its focus point here, so the target stays put; the real
                // map keeps that screen point fixed while zooming.
                case "zoomByWithFocus": zoom += (Float) a[0]; break;
                case "zoomIn": zoom += 1; break;
                case "zoomOut": zoom -= 1; break;
                case "scrollBy": target = dePantalla(ancho() / 2.0 + (Float) a[0], alto() / 2.0 + (Float) a[1]); break;
                // When the view has not been laid out, ancho and alto fall back to 1024, where the
                // real newLatLngBounds without a size throws IllegalStateException before layout.
                case "newLatLngBounds": encuadra((LatLngBounds) a[0], ancho(), alto(), (Integer) a[1]); break;
                case "newLatLngBoundsWithSize": encuadra((LatLngBounds) a[0], (Integer) a[1], (Integer) a[2], (Integer) a[3]); break;
                default:
            }
            zoom = Math.max(2f, Math.min(21f, zoom));
            camaraMovida();
        }

        private void encuadra(LatLngBounds b, int w, int h, int padding) {
            double dx = Math.abs(x(b.northeast.longitude, 256) - x(b.southwest.longitude, 256));
            double dy = Math.abs(y(b.northeast.latitude, 256) - y(b.southwest.latitude, 256));
            double zx = dx == 0 ? 21 : Math.log(Math.max(1, w - 2 * padding) / dx) / Math.log(2);
            double zy = dy == 0 ? 21 : Math.log(Math.max(1, h - 2 * padding) / dy) / Math.log(2);
            zoom = (float) Math.min(zx, zy);
            double yc = (y(b.northeast.latitude, 256) + y(b.southwest.latitude, 256)) / 2;
            double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * yc / 256))));
            target = new LatLng(lat, (b.northeast.longitude + b.southwest.longitude) / 2);
        }

        private void camaraMovida() {
            CameraPosition posicion = new CameraPosition(target, zoom, 0, 0);
            // Each move reports to the listeners once, after the fact, on the main looper; the
            // real map calls onCameraMove repeatedly while an animation runs.
            post(() -> {
                llamar(listeners.get("OnCameraMoveStartedListener"), GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
                llamar(listeners.get("OnCameraMoveListener"));
                llamar(listeners.get("OnCameraChangeListener"), posicion);
                llamar(listeners.get("OnCameraIdleListener"));
            });
        }

        /** Tells a CancelableCallback adapter that the camera move finished. */
        private void terminado(Object callback) {
            if (callback == null) return;
            Method fin = metodoFinCallback(callback.getClass());
            try {
                if (fin != null) fin.invoke(callback);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }

        // ---- what a test does ----

        public LatLng target() {
            return target;
        }

        public float zoom() {
            return zoom;
        }

        public View view() {
            return view;
        }

        public List<Shape> shapes(String kind) {
            List<Shape> r = new ArrayList<>();
            for (Shape s : shapes) if (s.kind.equals(kind)) r.add(s);
            return r;
        }

        public Shape marker(String title) {
            for (Shape s : shapes("Marker")) if (title.equals(s.title())) return s;
            return null;
        }

        public Point toScreen(LatLng ll) {
            return aPantalla(ll);
        }

        /** The user moves the map so that its centre is here. */
        public void moveTo(LatLng centro) {
            target = centro;
            // The started listener still gets REASON_DEVELOPER_ANIMATION, not the REASON_GESTURE
            // the real map gives for a user's drag.
            camaraMovida();
        }

        /**
         * The user taps the map at that point; as the renderer does, a marker shown there (its icon,
         * about 48 px, stands above its position) takes the tap, else the map's click listener.
         */
        public void tap(LatLng punto) {
            Point p = aPantalla(punto);
            for (int i = shapes.size() - 1; i >= 0; i--) {
                Shape s = shapes.get(i);
                if (!s.kind.equals("Marker") || Boolean.FALSE.equals(s.props.get("Visible")) || s.position() == null) continue;
                Point m = aPantalla(s.position());
                // The hit box is a fixed 48 by 48 px above the position, whatever the marker's
                // icon size or anchor, which the real renderer takes into account.
                if (Math.abs(p.x - m.x) <= 24 && p.y <= m.y && m.y - p.y <= 48) {
                    clickMarker(s);
                    return;
                }
            }
            clickMap(punto);
        }

        public void clickMap(LatLng punto) {
            llamar(listeners.get("OnMapClickListener"), punto);
        }

        /** A tap on a marker; when the app does not consume it, the marker's info window opens. */
        public boolean clickMarker(Shape marker) {
            Object r = llamar(listeners.get("OnMarkerClickListener"), marker.delegate);
            // When the listener returns false or is missing, only the info window opens; the real
            // map also moves the camera to the marker.
            if (!Boolean.TRUE.equals(r)) marker.props.put("InfoWindowShown", true);
            return Boolean.TRUE.equals(r);
        }

        public void clickInfoWindow(Shape marker) {
            llamar(listeners.get("OnInfoWindowClickListener"), marker.delegate);
        }

        /**
         * These fire whether or not the shape was made clickable, while the real map reports
         * clicks only on clickable polylines and polygons.
         */
        public void clickPolyline(Shape linea) {
            llamar(listeners.get("OnPolylineClickListener"), linea.delegate);
        }

        public void clickPolygon(Shape area) {
            llamar(listeners.get("OnPolygonClickListener"), area.delegate);
        }
    }

    private static Method finCallback;

    /** The adapter method that leads to CancelableCallback.onFinish, found by calling each one. */
    private static synchronized Method metodoFinCallback(Class<?> adaptador) {
        if (finCallback != null) return finCallback;
        try {
            Object[] capturado = new Object[1];
            IGoogleMapDelegate grabador = proxy(IGoogleMapDelegate.class, (p, m, a) -> {
                if (m.getName().equals("animateCameraWithCallback")) capturado[0] = a[1];
                return defecto(m.getReturnType());
            });
            Constructor<CameraUpdate> cu = CameraUpdate.class.getDeclaredConstructor(IObjectWrapper.class);
            cu.setAccessible(true);
            boolean[] terminado = new boolean[1];
            new GoogleMap(grabador).animateCamera(cu.newInstance(ObjectWrapper.wrap(null)), new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    terminado[0] = true;
                }

                @Override
                public void onCancel() {
                }
            });
            for (Class<?> i : interfaces(capturado[0].getClass())) {
                for (Method m : i.getMethods()) {
                    if (m.getParameterCount() != 0 || m.getDeclaringClass() == IInterface.class) continue;
                    terminado[0] = false;
                    m.invoke(capturado[0]);
                    if (terminado[0]) return finCallback = m;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return null;
    }
}
