/*
 * Joins MP4 files end to end with mp4parser. The tracks of all inputs are grouped by handler type,
 * each group is chained into one AppendTrack in input order, and the built movie is written to
 * outPath.
 */
package com.videopaly.utils;

import android.content.Context;

import org.mp4parser.Container;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.mp4parser.muxer.tracks.AppendTrack;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频拼接
 */
public class VideoUtils {

    /**
     * 按顺序拼接 MP4 视频：每种轨道（视频、音频）首尾相接，写入 outPath
     */
    public static void appendVideo(Context context, String outPath, String[] videos) throws IOException {
        // A LinkedHashMap keeps the handler types in the order they first appear, so the output's
        // track order follows the first input.
        Map<String, List<Track>> tracks = new LinkedHashMap<>();
        for (String video : videos) {
            Movie movie = MovieCreator.build(video);
            for (Track track : movie.getTracks()) {
                List<Track> list = tracks.get(track.getHandler());
                if (list == null) {
                    list = new ArrayList<>();
                    tracks.put(track.getHandler(), list);
                }
                list.add(track);
            }
        }
        Movie result = new Movie();
        for (List<Track> list : tracks.values()) {
            // A track type found in only some inputs is joined from those inputs alone, so a
            // silent clip adds to the video track but not to the audio track.
            result.addTrack(new AppendTrack(list.toArray(new Track[list.size()])));
        }
        Container container = new DefaultMp4Builder().build(result);
        try (FileOutputStream out = new FileOutputStream(outPath)) {
            container.writeContainer(out.getChannel());
        }
    }
}
