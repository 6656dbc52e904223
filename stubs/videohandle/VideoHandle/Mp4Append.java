/*
 * Part of the EpEditor stand-in: appends MP4 files through mp4parser (org.mp4parser:muxer), the
 * served library that can, found at run time so that the stand-in builds without it: the tracks of
 * each kind (video, sound) of every input are appended in order and written as one MP4.
 */
package VideoHandle;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups every input's tracks by their handler kind, in the order each kind is first met, wraps
 * each group in one AppendTrack and builds a single MP4 from them with DefaultMp4Builder, all
 * through reflection. Each opened track that is Closeable is closed afterwards, even on failure.
 * Errors from the library come out as their own exception, not wrapped in
 * InvocationTargetException.
 */
final class Mp4Append {

    private static final String MUXER = "org.mp4parser.muxer.";

    private Mp4Append() {
    }

    static boolean available() {
        try {
            Class.forName(MUXER + "container.mp4.MovieCreator");
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    static void append(List<String> inputs, File out) throws Exception {
        Class<?> creator = Class.forName(MUXER + "container.mp4.MovieCreator");
        Class<?> movieClass = Class.forName(MUXER + "Movie");
        Class<?> trackClass = Class.forName(MUXER + "Track");
        Class<?> appendClass = Class.forName(MUXER + "tracks.AppendTrack");
        Class<?> builderClass = Class.forName(MUXER + "builder.DefaultMp4Builder");
        Class<?> containerClass = Class.forName("org.mp4parser.Container");
        Method build = creator.getMethod("build", String.class);
        Method getTracks = movieClass.getMethod("getTracks");
        Method getHandler = trackClass.getMethod("getHandler");

        Map<String, List<Object>> tracksByKind = new LinkedHashMap<>();
        List<Object> opened = new ArrayList<>();
        try {
            for (String input : inputs) {
                Object movie = invoke(build, null, input);
                for (Object track : (List<?>) invoke(getTracks, movie)) {
                    opened.add(track);
                    String kind = (String) invoke(getHandler, track);
                    List<Object> list = tracksByKind.get(kind);
                    if (list == null) {
                        list = new ArrayList<>();
                        tracksByKind.put(kind, list);
                    }
                    list.add(track);
                }
            }
            Object result = movieClass.getConstructor().newInstance();
            Method addTrack = movieClass.getMethod("addTrack", trackClass);
            Object arrayType = Array.newInstance(trackClass, 0);
            for (List<Object> tracks : tracksByKind.values()) {
                Object array = Array.newInstance(trackClass, tracks.size());
                for (int i = 0; i < tracks.size(); i++) {
                    Array.set(array, i, tracks.get(i));
                }
                Object appended = appendClass.getConstructor(arrayType.getClass()).newInstance(array);
                invoke(addTrack, result, appended);
            }
            Object container = invoke(builderClass.getMethod("build", movieClass), builderClass.getConstructor().newInstance(), result);
            try (FileOutputStream fos = new FileOutputStream(out)) {
                invoke(containerClass.getMethod("writeContainer", WritableByteChannel.class), container, fos.getChannel());
            }
        } finally {
            for (Object track : opened) {
                if (track instanceof Closeable) {
                    try {
                        ((Closeable) track).close();
                    } catch (Exception ignored) {
                        // closing what was read
                    }
                }
            }
        }
    }

    private static Object invoke(Method method, Object target, Object... args) throws Exception {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof Exception ? (Exception) cause : new RuntimeException(cause);
        }
    }
}
