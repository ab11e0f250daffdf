/*
 * Holds a fixed table of Italian provinces, each with its two-letter abbreviation, display name
 * and the two-character postal-code prefixes it covers. PostalCodeWatcher reads provinces and
 * keeps every entry whose postal list contains the first two characters typed. It auto-fills the
 * province only when exactly one entry matches: it shows name plus abbreviation in parentheses as
 * the label and passes the abbreviation to selectProvince. The table is a single process-wide
 * instance, so the list and its Province objects are shared by every caller.
 */
package app.checkout.address

/**
 * As a Kotlin object the table is built once, on first access. The list from listOf is read-only
 * through this type, but the Province elements inside it are not immutable, because of selected.
 */
object ItalianProvinces {

    /**
     * Entries in postal are compared by exact string equality against two characters, so each must
     * be exactly two characters with any leading zero kept, as "00" for RM or "03" for FR; a one-
     * or three-character entry could never match. Because selected is a var on instances held by
     * the shared object, setting it changes the flag every reader of provinces sees until it is
     * reset. As a data-class property it also takes part in equals, hashCode and copy, so two
     * entries that differ only in selected are not equal.
     */
    data class Province(
        val abbreviation: String,
        val name: String,
        val postal: List<String>,
        var selected: Boolean = false,
    )

    /**
     * A prefix listed by more than one entry is never auto-filled, whether or not a shared-with
     * note marks it: "13" is in both BI and VC, so typing 13 leaves the hint. Entries whose every
     * prefix is shared can never be picked from the postal code and must be chosen some other way.
     * CA (08, 09), NU (08), OR (08, 09) and CN (12, 18) are such cases, while SS still resolves
     * through "07" and SV through "17". Adding a prefix to any entry can turn a unique prefix into
     * a shared one.
     */
    val provinces = listOf(
        Province("AG", "Agrigento",                listOf("92")),
        Province("AL", "Alessandria",              listOf("15")),
        Province("AN", "Ancona",                   listOf("60")),
        Province("AO", "Aosta/Aoste",              listOf("11")),
        Province("AR", "Arezzo",                   listOf("52")),
        Province("AP", "Ascoli Piceno",            listOf("63")),
        Province("AT", "Asti",                     listOf("14")),
        Province("AV", "Avellino",                 listOf("83")),
        Province("BA", "Bari",                     listOf("70")),
        Province("BT", "Barletta-Andria-Trani",    listOf("76")),
        Province("BL", "Belluno",                  listOf("32")),
        Province("BN", "Benevento",                listOf("82")),
        Province("BG", "Bergamo",                  listOf("24")),
        Province("BI", "Biella",                   listOf("13")),
        Province("BO", "Bologna",                  listOf("40")),
        Province("BZ", "Bolzano",                  listOf("39")),
        Province("BS", "Brescia",                  listOf("25")),
        Province("BR", "Brindisi",                 listOf("72")),
        Province("CA", "Cagliari",                 listOf("08", "09")), // shared with SU
        Province("CL", "Caltanissetta",            listOf("93")),
        Province("CB", "Campobasso",               listOf("86")),
        Province("CE", "Caserta",                  listOf("81")),
        Province("CT", "Catania",                  listOf("95")),
        Province("CZ", "Catanzaro",                listOf("88")),
        Province("CH", "Chieti",                   listOf("66")),
        Province("CO", "Como",                     listOf("22")),
        Province("CS", "Cosenza",                  listOf("87")),
        Province("CR", "Cremona",                  listOf("26")),
        Province("KR", "Crotone",                  listOf("88")), // shared with CZ
        Province("CN", "Cuneo",                    listOf("12", "18")),
        Province("EN", "Enna",                     listOf("94")),
        Province("FM", "Fermo",                    listOf("63")), // shared with AP
        Province("FE", "Ferrara",                  listOf("44")),
        Province("FI", "Firenze",                  listOf("50")),
        Province("FG", "Foggia",                   listOf("71")),
        Province("FC", "Forlì-Cesena",             listOf("47")),
        Province("FR", "Frosinone",                listOf("03")),
        Province("GE", "Genova",                   listOf("16")),
        Province("GO", "Gorizia",                  listOf("34")), // shared with TS
        Province("GR", "Grosseto",                 listOf("58")),
        Province("IM", "Imperia",                  listOf("18")), // shared with CN
        Province("IS", "Isernia",                  listOf("86")), // shared with CB
        Province("AQ", "L’Aquila",                 listOf("67")),
        Province("SP", "La Spezia",                listOf("19")),
        Province("LT", "Latina",                   listOf("04")),
        Province("LE", "Lecce",                    listOf("73")),
        Province("LC", "Lecco",                    listOf("23")), // shared with SO
        Province("LI", "Livorno",                  listOf("57")),
        Province("LO", "Lodi",                     listOf("26")), // shared with CR
        Province("LU", "Lucca",                    listOf("55")),
        Province("MC", "Macerata",                 listOf("62")),
        Province("MN", "Mantova",                  listOf("46")),
        Province("MS", "Massa-Carrara",            listOf("54")),
        Province("MT", "Matera",                   listOf("75")),
        Province("ME", "Messina",                  listOf("98")),
        Province("MI", "Milano",                   listOf("20")),
        Province("MO", "Modena",                   listOf("41")),
        Province("MB", "Monza e Brianza",          listOf("20")), // shared with MI
        Province("NA", "Napoli",                   listOf("80")),
        Province("NO", "Novara",                   listOf("28")), // shared with VB
        Province("NU", "Nuoro",                    listOf("08")),
        Province("OR", "Oristano",                 listOf("08", "09")), // shared with CA and SU
        Province("PD", "Padova",                   listOf("35")),
        Province("PA", "Palermo",                  listOf("90")),
        Province("PR", "Parma",                    listOf("43")),
        Province("PV", "Pavia",                    listOf("27")),
        Province("PG", "Perugia",                  listOf("06")),
        Province("PU", "Pesaro e Urbino",          listOf("61")),
        Province("PE", "Pescara",                  listOf("65")),
        Province("PC", "Piacenza",                 listOf("29")),
        Province("PI", "Pisa",                     listOf("56")),
        Province("PT", "Pistoia",                  listOf("51")),
        Province("PN", "Pordenone",                listOf("33")), // shared with UD
        Province("PZ", "Potenza",                  listOf("85")),
        Province("PO", "Prato",                    listOf("59")),
        Province("RG", "Ragusa",                   listOf("97")),
        Province("RA", "Ravenna",                  listOf("48")),
        Province("RC", "Reggio Calabria",          listOf("89")),
        Province("RE", "Reggio Emilia",            listOf("42")),
        Province("RI", "Rieti",                    listOf("02")),
        Province("RN", "Rimini",                   listOf("47")), // shared with FC
        Province("RM", "Roma",                     listOf("00")),
        Province("RO", "Rovigo",                   listOf("45")),
        Province("SA", "Salerno",                  listOf("84")),
        Province("SS", "Sassari",                  listOf("07", "08")),
        Province("SV", "Savona",                   listOf("12", "17")), // shared with CN
        Province("SI", "Siena",                    listOf("53")),
        Province("SR", "Siracusa",                 listOf("96")),
        Province("SO", "Sondrio",                  listOf("23")), // shared with LC
        Province("SU", "Sud Sardegna",             listOf("09")), // shared with OR
        Province("TA", "Taranto",                  listOf("74")),
        Province("TE", "Teramo",                   listOf("64")),
        Province("TR", "Terni",                    listOf("05")),
        Province("TO", "Torino",                   listOf("10")),
        Province("TP", "Trapani",                  listOf("91")),
        Province("TN", "Trento",                   listOf("38")),
        Province("TV", "Treviso",                  listOf("31")),
        Province("TS", "Trieste",                  listOf("34")), // shared with GO
        Province("UD", "Udine",                    listOf("33")), // shared with PN
        Province("VA", "Varese",                   listOf("21")),
        Province("VE", "Venezia",                  listOf("30")),
        Province("VB", "Verbano-Cusio-Ossola",     listOf("28")), // shared with NO
        Province("VC", "Vercelli",                 listOf("13")),
        Province("VR", "Verona",                   listOf("37")),
        Province("VV", "Vibo Valentia",            listOf("89")), // shared with RC
        Province("VI", "Vicenza",                  listOf("36")),
        Province("VT", "Viterbo",                  listOf("01")),
    )
}
