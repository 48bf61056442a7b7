package es.elvano.mediambiante.generica.ClasesModel;

import java.util.LinkedList;

/**
 * Links one interface component id to the ids of the components that depend on its value.
 */
public class ComponenteInterfazDependientes {
	/**
	 * ComponenteInterfaz: Por ejemplo: RadioGroup
	 * LinkedList<Integer> componentesInterfazDependientes: Aquellos componentes que dependen de un valor del componenteInterfaz.
	 * Por ejemplo ComponentesInterfazDependientes: radioGroup: {R.id.op_com_vehiculo1, R.id.op_com_vehiculo2 } -> Cuando haya marcado alguno de ellos
	 * cargará una url concreta si ha marcado una opcion radioY, y otra url distinta si ha marcado radioX o radioZ
	 */
	int componenteInterfaz;
	LinkedList<Integer> componentesInterfazDependientes = new LinkedList<Integer>();

	/**
	 * Starts from the field's own new list holding just this one dependent id.
	 */
	public ComponenteInterfazDependientes(int componenteInterfaz, int componenteInterfazDependiente) {
		this.componenteInterfaz = componenteInterfaz;
		this.componentesInterfazDependientes.add(componenteInterfazDependiente);
	}

	public ComponenteInterfazDependientes(int componenteInterfaz, LinkedList<Integer> componentesInterfazDependientes) {
		this.componenteInterfaz = componenteInterfaz;
		// Keeps the caller's list itself, not a copy, so later changes made through either
		// reference are shared.
		this.componentesInterfazDependientes = componentesInterfazDependientes;
	}

	public int getComponenteInterfaz() {
		return componenteInterfaz;
	}

	public void setComponenteInterfaz(int componenteInterfaz) {
		this.componenteInterfaz = componenteInterfaz;
	}

	public LinkedList<Integer> getComponentesInterfazDependientes() {
		return componentesInterfazDependientes;
	}

	public void setComponentesInterfazDependientes(LinkedList<Integer> componentesInterfazDependientes) {
		this.componentesInterfazDependientes = componentesInterfazDependientes;
	}

}
