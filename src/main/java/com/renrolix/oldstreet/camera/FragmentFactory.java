/*
 * Hands out cached fragments by type key from one shared instance. A "camera" key yields a
 * CameraFragment and a "video" key a VideoCopyFragment; each is created on its first request and
 * reused after that. The map itself is created on the first getFragment call, and any other key
 * caches and returns null.
 */
package com.renrolix.oldstreet.camera;

import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class FragmentFactory {
    private FragmentFactory(){}
    public static FragmentFactory getInstance(){
        return FragmentHolder.factory;
    }


    public Map<String, Fragment> fragmentMap = null; //缓存fragment

    public Fragment getFragment(String type){
        if(fragmentMap == null){
            fragmentMap = new HashMap<>();
        }

        Fragment fragment = null;
        if(fragmentMap.get(type) == null){
            if (type.equals("camera")) {
                fragment = new CameraFragment();
            } else if(type.equals("video")){
                fragment = new VideoCopyFragment();
            }
            fragmentMap.put(type,fragment) ;
        }else{
            fragment = fragmentMap.get(type);
        }
        return fragment;
    }


    public void emptyMap(){
        fragmentMap.clear();
    }


    /**
     * The holder class is loaded on the first getInstance call, so the single factory is created
     * lazily and only once.
     */
    private static class FragmentHolder{
        private static FragmentFactory factory = new FragmentFactory();
    }

}
