// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.core.util;

import java.util.LinkedHashMap;

public class MapResultSet extends LinkedHashMap<String, Object> {

    private static final long serialVersionUID = 1L;
}
