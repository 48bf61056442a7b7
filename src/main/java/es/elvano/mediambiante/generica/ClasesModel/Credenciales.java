/*
 * Keeps a flat list of permissions and answers queries on it by server, user, area and
 * application. Each query and the removal accept a stored permission when its server, lowercased,
 * equals the requested server or "portal", and compare user, area and application ignoring case.
 * Replacing a user's permissions first removes that user's entries for the server and for
 * "portal", then appends the new list, so reloading the same user does not pile up the earlier
 * entries.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class Credenciales {
	private static final String TAG = "Credenciales";

	public LinkedList<Permiso> permisos = new LinkedList<Permiso>();

	public Credenciales setPermisosAccesoUserServer(String serverQuePideAutenticacion, String usuario, LinkedList<Permiso> llPermisos) {
		eliminarPermisosUserServer(serverQuePideAutenticacion, usuario);
		permisos.addAll(llPermisos);
		return this;
	}

	/**
	 * Takes the application of the first matching permission in list order, or null when none
	 * match.
	 */
	public String getPrimeraAplicacionConPermisos(String serverQuePideAutenticacion, String area, String usuario) {
		LinkedList<Permiso> llPermisos = getPermisos(serverQuePideAutenticacion, area, usuario);
		return llPermisos != null && llPermisos.size() > 0 ? llPermisos.getFirst().aplicacion : null;
	}

	public boolean isTienePermisosAplicacion(String aplicacion, String serverQuePideAutenticacion, String area, String usuario) {
		LinkedList<Permiso> llFiltrado = getPermisos(aplicacion, serverQuePideAutenticacion, area, usuario);
		return llFiltrado != null && !llFiltrado.isEmpty();
	}

	public void eliminarPermisosUserServer(String serverQuePideAutenticacion, String usuario) {
		// The requested name is compared as passed while the stored one is lowercased, so the
		// caller's server name must be in lowercase to match; e.g. stored "Srv1" matches "srv1"
		// but not "Srv1".
		List<String> llServers = Arrays.asList(serverQuePideAutenticacion, "portal");
		// Removal goes through the iterator so entries can be dropped while the list is being
		// walked.
		for (Iterator<Permiso> it = permisos.iterator(); it.hasNext(); ) {
			Permiso p = it.next();
			if (llServers.contains(p.servidor.toLowerCase()) && p.usuario.equalsIgnoreCase(usuario))
				it.remove();
		}
	}

	public LinkedList<Permiso> getPermisos(String serverQuePideAutenticacion, String area, String usuario) {
		LinkedList<Permiso> llFiltrado = new LinkedList<Permiso>();

		List<String> llServers = Arrays.asList(serverQuePideAutenticacion, "portal");
		for (Iterator<Permiso> it = permisos.iterator(); it.hasNext(); ) {
			Permiso p = it.next();
			if (llServers.contains(p.servidor.toLowerCase()) && p.usuario.equalsIgnoreCase(usuario) && p.area.equalsIgnoreCase(area))
				llFiltrado.add(p);
		}
		return llFiltrado;
	}

	/**
	 * Same filter as the three-argument overload with an extra case-insensitive match on the
	 * application.
	 */
	public LinkedList<Permiso> getPermisos(String aplicacion, String serverQuePideAutenticacion, String area, String usuario) {
		LinkedList<Permiso> llFiltrado = new LinkedList<Permiso>();

		List<String> llServers = Arrays.asList(serverQuePideAutenticacion, "portal");
		for (Iterator<Permiso> it = permisos.iterator(); it.hasNext(); ) {
			Permiso p = it.next();
			if (llServers.contains(p.servidor.toLowerCase()) && p.usuario.equalsIgnoreCase(usuario) && p.area.equalsIgnoreCase(area) && p.aplicacion.equalsIgnoreCase(aplicacion))
				llFiltrado.add(p);
		}
		return llFiltrado;
	}

}
