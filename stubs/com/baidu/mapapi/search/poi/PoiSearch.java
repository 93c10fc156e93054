// Stand-in for the Baidu map SDK's place search. searchNearby answers from the small list of
// places in places.json (beside this class, on the classpath): places whose name or address
// contains the keyword (an empty keyword matches all) and that lie within the radius of the
// option's location (haversine distance), nearest first, cut into pages of pageCapacity.
// The answer reaches the listener asynchronously on the main looper; no match gives a
// PoiResult whose getAllPoi() is null.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    private static List<PoiInfo> places;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        final PoiResult result = new PoiResult(find(option));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    private static List<PoiInfo> find(PoiNearbySearchOption option) {
        final LatLng centre = option.location;
        String keyword = option.keyword == null ? "" : option.keyword.trim();
        List<PoiInfo> matches = new ArrayList<PoiInfo>();
        for (PoiInfo poi : loadPlaces()) {
            boolean keywordMatches = keyword.length() == 0 || poi.name.contains(keyword)
                    || poi.address.contains(keyword);
            if (keywordMatches && distance(centre, poi.location) <= option.radius) {
                matches.add(poi);
            }
        }
        Collections.sort(matches, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(distance(centre, a.location), distance(centre, b.location));
            }
        });
        int capacity = option.pageCapacity > 0 ? option.pageCapacity : 10;
        // Pages count from 1 here, with 0 or less taken as 1, while Baidu's own search counts
        // pageNum from 0. With pageCapacity 10 and pageNum 2, from is 10, so matches 10 to 19 are
        // returned. A page that starts past the last match gives null.
        int from = (Math.max(option.pageNum, 1) - 1) * capacity;
        if (from >= matches.size()) {
            return null;
        }
        return new ArrayList<PoiInfo>(matches.subList(from, Math.min(from + capacity, matches.size())));
    }

    /** Great-circle distance in metres. */
    static double distance(LatLng a, LatLng b) {
        double earthRadius = 6371000d;
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * earthRadius * Math.asin(Math.min(1d, Math.sqrt(h)));
    }

    private static synchronized List<PoiInfo> loadPlaces() {
        if (places != null) {
            return places;
        }
        List<PoiInfo> list = new ArrayList<PoiInfo>();
        InputStream in = PoiSearch.class.getResourceAsStream("places.json");
        if (in != null) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                JSONArray array = new JSONArray(bytes.toString("UTF-8"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    PoiInfo poi = new PoiInfo();
                    poi.name = item.getString("name");
                    poi.address = item.getString("address");
                    poi.location = new LatLng(item.getDouble("lat"), item.getDouble("lng"));
                    list.add(poi);
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot read places.json", e);
            } finally {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        places = list;
        return places;
    }
}
