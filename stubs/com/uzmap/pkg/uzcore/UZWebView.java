// Stand-in for the APICloud engine's page (stubs/): not the engine, only what the modules call.
// It holds the page's config.xml features, the host Activity, the window that modules add views
// to, and routes activity results and the page's close to the modules.
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.uzmodule.UZModule;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UZWebView {
    private final Activity host;
    private final Map<String, String> features = new HashMap<>();
    private final Map<Integer, UZModule> resultTargets = new HashMap<>();
    private final List<Runnable> cleaners = new ArrayList<>();
    private RelativeLayout window;

    /** config may be null: the page then has no features. */
    public UZWebView(Activity host, File config) throws Exception {
        this.host = host;
        if (config == null || !config.exists()) {
            return;
        }
        NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(config)
                .getElementsByTagName("feature");
        for (int i = 0; i < list.getLength(); i++) {
            Element feature = (Element) list.item(i);
            NodeList params = feature.getElementsByTagName("param");
            for (int j = 0; j < params.getLength(); j++) {
                Element param = (Element) params.item(j);
                features.put(feature.getAttribute("name") + "/" + param.getAttribute("name"), param.getAttribute("value"));
            }
        }
    }

    public Activity getActivity() {
        return host;
    }

    public String getFeatureValue(String feature, String param) {
        return features.get(feature + "/" + param);
    }

    public RelativeLayout getWindow() {
        if (window == null) {
            window = new RelativeLayout(host);
            host.addContentView(window, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return window;
    }

    public void startActivityForResult(UZModule module, Intent intent, int requestCode) {
        resultTargets.put(requestCode, module);
        host.startActivityForResult(intent, requestCode);
    }

    /** The host Activity's result, handed to the module that asked for it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UZModule module = resultTargets.remove(requestCode);
        if (module != null) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void addCleaner(Runnable cleaner) {
        cleaners.add(cleaner);
    }

    /** The page closes: each module gets onClean. */
    public void close() {
        for (Runnable cleaner : cleaners) {
            cleaner.run();
        }
        cleaners.clear();
    }
}
