package es.elvano.mediambiante.generica.Db;
import com.example.admincliente.biblsinterface.tables.AnddprT;
import com.example.admincliente.biblsinterface.tables.AnduprT;
import com.example.admincliente.biblsinterface.tables.CcaespT;
import com.example.admincliente.biblsinterface.tables.CcafizT;
import com.example.admincliente.biblsinterface.tables.CcaizvT;
import com.example.admincliente.biblsinterface.tables.CcatizT;
import com.example.admincliente.biblsinterface.tables.CcavizT;
import com.example.admincliente.biblsinterface.tables.CtpblqT;
import com.example.admincliente.biblsinterface.tables.CtpcenGenericaT;
import com.example.admincliente.biblsinterface.tables.CtpdatGenericaT;
import com.example.admincliente.biblsinterface.tables.CtpdctT;
import com.example.admincliente.biblsinterface.tables.CtpestT;
import com.example.admincliente.biblsinterface.tables.CtpinvT;
import com.example.admincliente.biblsinterface.tables.CtpmesGenericaT;
import com.example.admincliente.biblsinterface.tables.CtpplaT;
import com.example.admincliente.biblsinterface.tables.CtptcrT;
import com.example.admincliente.biblsinterface.tables.CtptraT;
import com.example.admincliente.biblsinterface.tables.CtpttrGenericaT;
import com.example.admincliente.biblsinterface.tables.DfdbinT;
import com.example.admincliente.biblsinterface.tables.DfdvarT;
import com.example.admincliente.biblsinterface.tables.Eledf1T;
import com.example.admincliente.biblsinterface.tables.FccctrT;
import com.example.admincliente.biblsinterface.tables.FccdocT;
import com.example.admincliente.biblsinterface.tables.FcctdoT;
import com.example.admincliente.biblsinterface.tables.GcoamaT;
import com.example.admincliente.biblsinterface.tables.GcoaubT;
import com.example.admincliente.biblsinterface.tables.GcoaudT;
import com.example.admincliente.biblsinterface.tables.GcocctT;
import com.example.admincliente.biblsinterface.tables.GcocevT;
import com.example.admincliente.biblsinterface.tables.GcoconT;
import com.example.admincliente.biblsinterface.tables.GcodeaT;
import com.example.admincliente.biblsinterface.tables.GcodubT;
import com.example.admincliente.biblsinterface.tables.GcoeleT;
import com.example.admincliente.biblsinterface.tables.GcoeveT;
import com.example.admincliente.biblsinterface.tables.GcoevuT;
import com.example.admincliente.biblsinterface.tables.GcogruT;
import com.example.admincliente.biblsinterface.tables.GconvlT;
import com.example.admincliente.biblsinterface.tables.GcooauT;
import com.example.admincliente.biblsinterface.tables.GcorcuT;
import com.example.admincliente.biblsinterface.tables.GcosreT;
import com.example.admincliente.biblsinterface.tables.GcotauT;
import com.example.admincliente.biblsinterface.tables.GcotcoT;
import com.example.admincliente.biblsinterface.tables.GcotduT;
import com.example.admincliente.biblsinterface.tables.GcotubT;
import com.example.admincliente.biblsinterface.tables.GcoubiT;
import com.example.admincliente.biblsinterface.tables.GeoccaT;
import com.example.admincliente.biblsinterface.tables.GeodstT;
import com.example.admincliente.biblsinterface.tables.GeotcaT;
import com.example.admincliente.biblsinterface.tables.GesspaT;
import com.example.admincliente.biblsinterface.tables.GestacT;
import com.example.admincliente.biblsinterface.tables.GpedtrT;
import com.example.admincliente.biblsinterface.tables.GpeimgT;
import com.example.admincliente.biblsinterface.tables.GpetdpT;
import com.example.admincliente.biblsinterface.tables.GpetraT;
import com.example.admincliente.biblsinterface.tables.GpetrqT;
import com.example.admincliente.biblsinterface.tables.GpscalT;
import com.example.admincliente.biblsinterface.tables.GpsdatT;
import com.example.admincliente.biblsinterface.tables.GpsfloT;
import com.example.admincliente.biblsinterface.tables.GpsmodT;
import com.example.admincliente.biblsinterface.tables.GpsscoT;
import com.example.admincliente.biblsinterface.tables.GpsupmT;
import com.example.admincliente.biblsinterface.tables.GpsvcaT;
import com.example.admincliente.biblsinterface.tables.GpsvecT;
import com.example.admincliente.biblsinterface.tables.GpswmsT;
import com.example.admincliente.biblsinterface.tables.GrecrtT;
import com.example.admincliente.biblsinterface.tables.GreeplT;
import com.example.admincliente.biblsinterface.tables.GrelcpT;
import com.example.admincliente.biblsinterface.tables.GretrrT;
import com.example.admincliente.biblsinterface.tables.GrettrT;
import com.example.admincliente.biblsinterface.tables.GrevehT;
import com.example.admincliente.biblsinterface.tables.ImavliT;
import com.example.admincliente.biblsinterface.tables.Imftb1T;
import com.example.admincliente.biblsinterface.tables.Imptb2T;
import com.example.admincliente.biblsinterface.tables.InscreT;
import com.example.admincliente.biblsinterface.tables.InsiadT;
import com.example.admincliente.biblsinterface.tables.InsinaT;
import com.example.admincliente.biblsinterface.tables.InsindT;
import com.example.admincliente.biblsinterface.tables.InsinpT;
import com.example.admincliente.biblsinterface.tables.InsinsT;
import com.example.admincliente.biblsinterface.tables.InslugT;
import com.example.admincliente.biblsinterface.tables.InsnelT;
import com.example.admincliente.biblsinterface.tables.InsnllT;
import com.example.admincliente.biblsinterface.tables.InsobjT;
import com.example.admincliente.biblsinterface.tables.InsrluT;
import com.example.admincliente.biblsinterface.tables.InsrutT;
import com.example.admincliente.biblsinterface.tables.InstluT;
import com.example.admincliente.biblsinterface.tables.InstreT;
import com.example.admincliente.biblsinterface.tables.InsubiT;
import com.example.admincliente.biblsinterface.tables.InvarbT;
import com.example.admincliente.biblsinterface.tables.InvdarT;
import com.example.admincliente.biblsinterface.tables.InvdpaT;
import com.example.admincliente.biblsinterface.tables.InvinsT;
import com.example.admincliente.biblsinterface.tables.InvnlpT;
import com.example.admincliente.biblsinterface.tables.InvpapT;
import com.example.admincliente.biblsinterface.tables.InvtalT;
import com.example.admincliente.biblsinterface.tables.InvtdpT;
import com.example.admincliente.biblsinterface.tables.InvtpaT;
import com.example.admincliente.biblsinterface.tables.Jar001T;
import com.example.admincliente.biblsinterface.tables.JaraarT;
import com.example.admincliente.biblsinterface.tables.JaracaT;
import com.example.admincliente.biblsinterface.tables.JarajlT;
import com.example.admincliente.biblsinterface.tables.JardaaT;
import com.example.admincliente.biblsinterface.tables.JarejaT;
import com.example.admincliente.biblsinterface.tables.JarejlT;
import com.example.admincliente.biblsinterface.tables.JareljT;
import com.example.admincliente.biblsinterface.tables.JarfaaT;
import com.example.admincliente.biblsinterface.tables.JarjarT;
import com.example.admincliente.biblsinterface.tables.JarlabT;
import com.example.admincliente.biblsinterface.tables.JaroajT;
import com.example.admincliente.biblsinterface.tables.JarobjT;
import com.example.admincliente.biblsinterface.tables.JartdjT;
import com.example.admincliente.biblsinterface.tables.JartejT;
import com.example.admincliente.biblsinterface.tables.JartelT;
import com.example.admincliente.biblsinterface.tables.JartinT;
import com.example.admincliente.biblsinterface.tables.JartlaT;
import com.example.admincliente.biblsinterface.tables.JartobT;
import com.example.admincliente.biblsinterface.tables.JarvjaT;
import com.example.admincliente.biblsinterface.tables.JarvjlT;
import com.example.admincliente.biblsinterface.tables.PliiadT;
import com.example.admincliente.biblsinterface.tables.PrddelT;
import com.example.admincliente.biblsinterface.tables.PrddepT;
import com.example.admincliente.biblsinterface.tables.PrddlvT;
import com.example.admincliente.biblsinterface.tables.PrddocT;
import com.example.admincliente.biblsinterface.tables.PrddveT;
import com.example.admincliente.biblsinterface.tables.PrddvoT;
import com.example.admincliente.biblsinterface.tables.PrddvsT;
import com.example.admincliente.biblsinterface.tables.PrdeplT;
import com.example.admincliente.biblsinterface.tables.PrdfepT;
import com.example.admincliente.biblsinterface.tables.PrdgreT;
import com.example.admincliente.biblsinterface.tables.PrdhorT;
import com.example.admincliente.biblsinterface.tables.PrdhseT;
import com.example.admincliente.biblsinterface.tables.PrdhsiT;
import com.example.admincliente.biblsinterface.tables.PrdjhrT;
import com.example.admincliente.biblsinterface.tables.PrdlveT;
import com.example.admincliente.biblsinterface.tables.PrdndeT;
import com.example.admincliente.biblsinterface.tables.PrdoplT;
import com.example.admincliente.biblsinterface.tables.PrdosuT;
import com.example.admincliente.biblsinterface.tables.PrdpliT;
import com.example.admincliente.biblsinterface.tables.PrdrecT;
import com.example.admincliente.biblsinterface.tables.PrdresT;
import com.example.admincliente.biblsinterface.tables.PrdrjlT;
import com.example.admincliente.biblsinterface.tables.PrdrplT;
import com.example.admincliente.biblsinterface.tables.PrdserT;
import com.example.admincliente.biblsinterface.tables.PrdsplT;
import com.example.admincliente.biblsinterface.tables.PrdsumTFull;
import com.example.admincliente.biblsinterface.tables.PrdsuvT;
import com.example.admincliente.biblsinterface.tables.PrdtsuGenericaT;
import com.example.admincliente.biblsinterface.tables.PrdtveT;
import com.example.admincliente.biblsinterface.tables.PrduplT;
import com.example.admincliente.biblsinterface.tables.PrdvehT;
import com.example.admincliente.biblsinterface.tables.PrdvorT;
import com.example.admincliente.biblsinterface.tables.PrdvosT;
import com.example.admincliente.biblsinterface.tables.PrdvsuT;
import com.example.admincliente.biblsinterface.tables.PrdvveT;
import com.example.admincliente.biblsinterface.tables.PrdzplT;
import com.example.admincliente.biblsinterface.tables.PtlacrT;
import com.example.admincliente.biblsinterface.tables.ScptarT;
import com.example.admincliente.biblsinterface.tables.SgiapiT;
import com.example.admincliente.biblsinterface.tables.SgideiT;
import com.example.admincliente.biblsinterface.tables.SgieinT;
import com.example.admincliente.biblsinterface.tables.SgiequT;
import com.example.admincliente.biblsinterface.tables.SgigriT;
import com.example.admincliente.biblsinterface.tables.SgiincT;
import com.example.admincliente.biblsinterface.tables.SgiindT;
import com.example.admincliente.biblsinterface.tables.SgiinvT;
import com.example.admincliente.biblsinterface.tables.SgiobjT;
import com.example.admincliente.biblsinterface.tables.SgipriT;
import com.example.admincliente.biblsinterface.tables.SgirieT;
import com.example.admincliente.biblsinterface.tables.SgiteiT;
import com.example.admincliente.biblsinterface.tables.SrmsrmT;
import com.example.admincliente.biblsinterface.tables.SrmtsrT;
import com.example.admincliente.biblsinterface.tables.T_vehtipT;
import com.example.admincliente.biblsinterface.tables.TlldocT;
import com.example.admincliente.biblsinterface.tables.TlloptT;
import com.example.admincliente.biblsinterface.tables.VehcmvT;
import com.example.admincliente.biblsinterface.tables.VeheveT;
import com.example.admincliente.biblsinterface.tables.VehtevT;
import com.example.admincliente.biblsinterface.tables.ZvesitT;
import com.example.admincliente.biblsinterface.tables.no_conformidades.DfdcdeT;
import com.example.admincliente.biblsinterface.tables.no_conformidades.SgsiauT;
import com.example.admincliente.biblsinterface.tables.no_conformidades.Sgsnc1T;
import com.example.admincliente.biblsinterface.tables.no_conformidades.Sgsnc2T;
import com.example.admincliente.biblsinterface.tables.no_conformidades.Sgsnc3T;
import com.example.admincliente.biblsinterface.tables.no_conformidades.SgsncdT;
import com.example.admincliente.biblsinterface.tables.no_conformidades.SgsncoT;
import com.example.admincliente.biblsinterface.tables.no_conformidades.SgsncpT;
import com.example.admincliente.biblsinterface.tables.no_conformidades.SgspnoT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.mediambiante.generica.applications.a22.data.DatabaseCPV;
import es.elvano.mediambiante.generica.applications.scm.data.DatabaseSCM;
import java.util.ArrayList;

/**
 * Holds the single list of table objects that this part of the app works with. Tables are listed
 * by hand, so a new table class is only included once a line is added to the method below.
 */
public class Database {

    /**
     * Builds a new list on every call, with every table bound to the same nameDb. The order of the
     * returned list is exactly the order of the add and addAll calls, so moving a line changes the
     * order in which callers see the tables. No check is made on nameDb here: a null or empty
     * value is passed unchanged to every getInstance call and to both sub-application lists.
     * Whether the table objects are shared between calls depends on each getInstance, but the
     * ArrayList itself is always new. A caller can add to it or remove from it without affecting
     * later calls.
     */
    public static ArrayList<TablaBase> getListTablesCreateInitApp(String nameDb) {
        // Only the default capacity is used, so the list grows several times while it is filled.
        // That has no effect on the result, only on how often the backing array is copied.
        ArrayList<TablaBase> listTable = new ArrayList<TablaBase>();

        // Each table is reached through its Kotlin companion object, so every table class must
        // declare getInstance(String) on its companion to be listed here. An entry that returns
        // null is still added, because ArrayList accepts null elements.
        listTable.add(ImavliT.Companion.getInstance(nameDb));
        listTable.add(DfdbinT.Companion.getInstance(nameDb));
        listTable.add(GconvlT.Companion.getInstance(nameDb));
        listTable.add(InvnlpT.Companion.getInstance(nameDb));
        listTable.add(PrddveT.Companion.getInstance(nameDb));
        listTable.add(FccdocT.Companion.getInstance(nameDb));
        listTable.add(GpedtrT.Companion.getInstance(nameDb));
        listTable.add(JarobjT.Companion.getInstance(nameDb));
        listTable.add(CtpdctT.Companion.getInstance(nameDb));
        listTable.add(TlldocT.Companion.getInstance(nameDb));
        listTable.add(GcoconT.Companion.getInstance(nameDb));
        listTable.add(GcotcoT.Companion.getInstance(nameDb));
        listTable.add(PrdsuvT.Companion.getInstance(nameDb));
        listTable.add(PrdvsuT.Companion.getInstance(nameDb));
        listTable.add(GcoubiT.Companion.getInstance(nameDb));
        listTable.add(GcotubT.Companion.getInstance(nameDb));
        listTable.add(GcodubT.Companion.getInstance(nameDb));
        listTable.add(PrdpliT.Companion.getInstance(nameDb));
        listTable.add(PrdoplT.Companion.getInstance(nameDb));
        listTable.add(PrdtveT.Companion.getInstance(nameDb));
        listTable.add(PrdzplT.Companion.getInstance(nameDb));
        listTable.add(PrdrplT.Companion.getInstance(nameDb));
        listTable.add(PrdeplT.Companion.getInstance(nameDb));
        listTable.add(PrddepT.Companion.getInstance(nameDb));
        listTable.add(PrdsplT.Companion.getInstance(nameDb));
        listTable.add(PrddocT.Companion.getInstance(nameDb));
        listTable.add(JartdjT.Companion.getInstance(nameDb));
        listTable.add(InvpapT.Companion.getInstance(nameDb));
        listTable.add(InvinsT.Companion.getInstance(nameDb));
        listTable.add(InvtpaT.Companion.getInstance(nameDb));
        listTable.add(GreeplT.Companion.getInstance(nameDb));
        listTable.add(GrelcpT.Companion.getInstance(nameDb));
        listTable.add(CcaizvT.Companion.getInstance(nameDb));
        listTable.add(CcafizT.Companion.getInstance(nameDb));
        listTable.add(CcavizT.Companion.getInstance(nameDb));
        listTable.add(PrdvosT.Companion.getInstance(nameDb));
        listTable.add(PrdosuT.Companion.getInstance(nameDb));
        listTable.add(PrddvoT.Companion.getInstance(nameDb));
        listTable.add(PrdsumTFull.Companion.getInstance(nameDb));
        listTable.add(PrddvsT.Companion.getInstance(nameDb));
        listTable.add(JarjarT.Companion.getInstance(nameDb));
        listTable.add(JartinT.Companion.getInstance(nameDb));
        listTable.add(VehcmvT.Companion.getInstance(nameDb));
        listTable.add(PrdvehT.Companion.getInstance(nameDb));
        listTable.add(PrdvveT.Companion.getInstance(nameDb));
        listTable.add(PrdvorT.Companion.getInstance(nameDb));
        listTable.add(GesspaT.Companion.getInstance(nameDb));
        listTable.add(GestacT.Companion.getInstance(nameDb));
        listTable.add(SgiincT.Companion.getInstance(nameDb));
        listTable.add(SgigriT.Companion.getInstance(nameDb));
        listTable.add(SgipriT.Companion.getInstance(nameDb));
        listTable.add(SgiapiT.Companion.getInstance(nameDb));
        listTable.add(SgideiT.Companion.getInstance(nameDb));
        listTable.add(SgiindT.Companion.getInstance(nameDb));
        listTable.add(SgiobjT.Companion.getInstance(nameDb));
        listTable.add(SgieinT.Companion.getInstance(nameDb));
        listTable.add(SgiteiT.Companion.getInstance(nameDb));
        listTable.add(SgiequT.Companion.getInstance(nameDb));
        listTable.add(Jar001T.Companion.getInstance(nameDb));
        listTable.add(JaracaT.Companion.getInstance(nameDb));
        listTable.add(JardaaT.Companion.getInstance(nameDb));
        listTable.add(JarfaaT.Companion.getInstance(nameDb));
        listTable.add(JaraarT.Companion.getInstance(nameDb));
        listTable.add(CtpcenGenericaT.Companion.getInstance(nameDb));
        listTable.add(CtpblqT.Companion.getInstance(nameDb));
        listTable.add(CtpplaT.Companion.getInstance(nameDb));
        listTable.add(CtpestT.Companion.getInstance(nameDb));
        listTable.add(CtpinvT.Companion.getInstance(nameDb));
        listTable.add(SgirieT.Companion.getInstance(nameDb));
        listTable.add(CtptcrT.Companion.getInstance(nameDb));
        listTable.add(CtpdatGenericaT.Companion.getInstance(nameDb));
        listTable.add(CtpttrGenericaT.Companion.getInstance(nameDb));
        listTable.add(CtpmesGenericaT.Companion.getInstance(nameDb));
        listTable.add(DfdvarT.Companion.getInstance(nameDb));
        listTable.add(CtptraT.Companion.getInstance(nameDb));
        listTable.add(Imptb2T.Companion.getInstance(nameDb));
        listTable.add(Imftb1T.Companion.getInstance(nameDb));
        listTable.add(VehtevT.Companion.getInstance(nameDb));
        listTable.add(VeheveT.Companion.getInstance(nameDb));
        listTable.add(GcotauT.Companion.getInstance(nameDb));
        listTable.add(GcoaubT.Companion.getInstance(nameDb));
        listTable.add(InstreT.Companion.getInstance(nameDb));
        listTable.add(InscreT.Companion.getInstance(nameDb));
        listTable.add(InsnelT.Companion.getInstance(nameDb));
        listTable.add(InsnllT.Companion.getInstance(nameDb));
        listTable.add(InsiadT.Companion.getInstance(nameDb));
        listTable.add(InsinpT.Companion.getInstance(nameDb));
        listTable.add(InsrutT.Companion.getInstance(nameDb));
        listTable.add(InslugT.Companion.getInstance(nameDb));
        listTable.add(InsrluT.Companion.getInstance(nameDb));
        listTable.add(InsinsT.Companion.getInstance(nameDb));
        listTable.add(InsindT.Companion.getInstance(nameDb));
        listTable.add(InsinaT.Companion.getInstance(nameDb));
        listTable.add(InsobjT.Companion.getInstance(nameDb));
        listTable.add(GeoccaT.Companion.getInstance(nameDb));
        listTable.add(InstluT.Companion.getInstance(nameDb));
        listTable.add(InvdpaT.Companion.getInstance(nameDb));
        listTable.add(InvtdpT.Companion.getInstance(nameDb));
        listTable.add(PliiadT.Companion.getInstance(nameDb));
        listTable.add(GrevehT.Companion.getInstance(nameDb));
        listTable.add(GpsupmT.Companion.getInstance(nameDb));
        listTable.add(FccctrT.Companion.getInstance(nameDb));
        listTable.add(GpetraT.Companion.getInstance(nameDb));
        listTable.add(GcotduT.Companion.getInstance(nameDb));
        listTable.add(GpetdpT.Companion.getInstance(nameDb));
        listTable.add(FcctdoT.Companion.getInstance(nameDb));
        listTable.add(JartobT.Companion.getInstance(nameDb));
        listTable.add(GpswmsT.Companion.getInstance(nameDb));
        listTable.add(PrdtsuGenericaT.Companion.getInstance(nameDb));
        listTable.add(JarlabT.Companion.getInstance(nameDb));
        listTable.add(PrdrecT.Companion.getInstance(nameDb));
        listTable.add(PrdgreT.Companion.getInstance(nameDb));
        listTable.add(GrecrtT.Companion.getInstance(nameDb));
        listTable.add(PrdresT.Companion.getInstance(nameDb));
        listTable.add(CcaespT.Companion.getInstance(nameDb));
        listTable.add(T_vehtipT.Companion.getInstance(nameDb));
        listTable.add(CcatizT.Companion.getInstance(nameDb));
        listTable.add(GcosreT.Companion.getInstance(nameDb));
        listTable.add(GretrrT.Companion.getInstance(nameDb));
        listTable.add(GrettrT.Companion.getInstance(nameDb));
        listTable.add(PrdfepT.Companion.getInstance(nameDb));
        listTable.add(GpsdatT.Companion.getInstance(nameDb));
        listTable.add(InvarbT.Companion.getInstance(nameDb));
        listTable.add(GcooauT.Companion.getInstance(nameDb));
        listTable.add(PrddelT.Companion.getInstance(nameDb));
        listTable.add(GcorcuT.Companion.getInstance(nameDb));
        listTable.add(GcocctT.Companion.getInstance(nameDb));
        listTable.add(GpscalT.Companion.getInstance(nameDb));
        listTable.add(GpsfloT.Companion.getInstance(nameDb));
        listTable.add(GeotcaT.Companion.getInstance(nameDb));
        listTable.add(PrdhorT.Companion.getInstance(nameDb));
        listTable.add(PrdhseT.Companion.getInstance(nameDb));
        listTable.add(SrmsrmT.Companion.getInstance(nameDb));
        listTable.add(SrmtsrT.Companion.getInstance(nameDb));
        listTable.add(PrdhsiT.Companion.getInstance(nameDb));
        listTable.add(GeodstT.Companion.getInstance(nameDb));
        listTable.add(JartejT.Companion.getInstance(nameDb));
        listTable.add(JareljT.Companion.getInstance(nameDb));
        listTable.add(JarvjaT.Companion.getInstance(nameDb));
        listTable.add(JarejaT.Companion.getInstance(nameDb));
        listTable.add(GpsscoT.Companion.getInstance(nameDb));
        listTable.add(GpsvcaT.Companion.getInstance(nameDb));
        listTable.add(GpsmodT.Companion.getInstance(nameDb));
        listTable.add(GpsvecT.Companion.getInstance(nameDb));
        listTable.add(GpetrqT.Companion.getInstance(nameDb));
        listTable.add(JarejlT.Companion.getInstance(nameDb));
        listTable.add(PrdndeT.Companion.getInstance(nameDb));
        listTable.add(PrdserT.Companion.getInstance(nameDb));
        listTable.add(TlloptT.Companion.getInstance(nameDb));

        // Appends every table returned for the SCM sub-application at this point, after all single
        // tables above and before the No Conformidades group. This call goes straight to the class
        // rather than through Companion. If that list holds a table already added above, it
        // appears twice, because ArrayList does not remove duplicates. If tables(nameDb) returns
        // null, addAll throws a NullPointerException and no list is returned.
        listTable.addAll(DatabaseSCM.tables(nameDb));
        // Appends every table returned for the CPV sub-application, right after the SCM ones. This
        // call goes through Companion. The same duplicate and null rules apply as for the SCM
        // list: nothing here removes repeats, and a null result makes addAll throw.
        listTable.addAll(DatabaseCPV.Companion.tables(nameDb));

        // No Conformidades ------------------------------
        listTable.add(DfdcdeT.Companion.getInstance(nameDb));
        // These tables come from the no_conformidades subpackage but get the same nameDb as every
        // other table. They appear in the list after both sub-application lists.
        listTable.add(SgsiauT.Companion.getInstance(nameDb));
        listTable.add(Sgsnc1T.Companion.getInstance(nameDb));
        listTable.add(Sgsnc2T.Companion.getInstance(nameDb));
        listTable.add(Sgsnc3T.Companion.getInstance(nameDb));
        listTable.add(SgsncoT.Companion.getInstance(nameDb));
        listTable.add(SgsncpT.Companion.getInstance(nameDb));
        listTable.add(SgspnoT.Companion.getInstance(nameDb));
        listTable.add(SgsncdT.Companion.getInstance(nameDb));

        // This pair comes after the No Conformidades group in the returned order.
        listTable.add(AnduprT.Companion.getInstance(nameDb));
        listTable.add(AnddprT.Companion.getInstance(nameDb));

        // From here on, single tables follow the sub-application and No Conformidades entries. A
        // caller walking the list reaches them last, in the order written.
        listTable.add(GpeimgT.Companion.getInstance(nameDb));
        listTable.add(JartlaT.Companion.getInstance(nameDb));
        listTable.add(JarajlT.Companion.getInstance(nameDb));
        listTable.add(JaroajT.Companion.getInstance(nameDb));
        listTable.add(InsubiT.Companion.getInstance(nameDb));

        // Every entry in this group is still added unconditionally; nothing below depends on a
        // setting or on nameDb.
        listTable.add(InvtalT.Companion.getInstance(nameDb));
        listTable.add(InvdarT.Companion.getInstance(nameDb));
        listTable.add(GcoeleT.Companion.getInstance(nameDb));
        listTable.add(PrdjhrT.Companion.getInstance(nameDb));
        listTable.add(PrdrjlT.Companion.getInstance(nameDb));
        listTable.add(JartelT.Companion.getInstance(nameDb));
        listTable.add(ScptarT.Companion.getInstance(nameDb));
        listTable.add(PrduplT.Companion.getInstance(nameDb));
        listTable.add(PtlacrT.Companion.getInstance(nameDb));
        listTable.add(GcogruT.Companion.getInstance(nameDb));
        listTable.add(GcoamaT.Companion.getInstance(nameDb));
        listTable.add(GcodeaT.Companion.getInstance(nameDb));
        listTable.add(GcoaudT.Companion.getInstance(nameDb));
        listTable.add(SgiinvT.Companion.getInstance(nameDb));

        // The same pattern as above: one companion lookup per table, all with the same nameDb and
        // in written order.
        listTable.add(Eledf1T.Companion.getInstance(nameDb));
        listTable.add(PrdlveT.Companion.getInstance(nameDb));
        listTable.add(PrddlvT.Companion.getInstance(nameDb));
        listTable.add(GcoeveT.Companion.getInstance(nameDb));
        listTable.add(GcocevT.Companion.getInstance(nameDb));
        listTable.add(GcoevuT.Companion.getInstance(nameDb));
        listTable.add(ZvesitT.Companion.getInstance(nameDb));

        // Last entry in the list. A table added after this line ends up at the very end of the
        // returned order.
        listTable.add(JarvjlT.Companion.getInstance(nameDb));

        // The list is returned as ArrayList rather than as a read-only view, so callers receive a
        // list they can change.
        return listTable;
    }


}
