/*
 * Tests VideoUtils.appendVideo by writing two small single-track MP4 files, joining them into a
 * third and reading that back. Frames makes a synthetic video track: each sample is one byte
 * holding its frame number and lasts one second. mp4 turns such a track into a file in the
 * temporary folder through DefaultMp4Builder. The test then checks the joined track's sample
 * count, its total duration and the order of the frame bytes.
 */
package com.videopaly.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mp4parser.Container;
import org.mp4parser.boxes.sampleentry.SampleEntry;
import org.mp4parser.boxes.sampleentry.VisualSampleEntry;
import org.mp4parser.muxer.AbstractTrack;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Sample;
import org.mp4parser.muxer.SampleImpl;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.TrackMetaData;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoUtilsTest {

    /**
     * TemporaryFolder makes a fresh folder before each test and deletes it afterwards, so no input
     * or output file outlives a run.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A video track of one-second frames whose bytes are the frame's number. */
    private static class Frames extends AbstractTrack {
        /**
         * One avc1 entry is shared by every sample; its 320x240 size matches the size set in the
         * track metadata below.
         */
        private final VisualSampleEntry entry = new VisualSampleEntry("avc1");
        private final List<Sample> samples = new ArrayList<>();
        private final TrackMetaData meta = new TrackMetaData();

        Frames(int first, int count) {
            super("frames");
            entry.setWidth(320);
            entry.setHeight(240);
            for (int i = 0; i < count; i++) {
                // Frame i holds the single byte first + i, so first 10 with count 2 gives bytes 10
                // and 11; the cast keeps only the low eight bits, so values above 127 would read
                // back negative.
                samples.add(new SampleImpl(ByteBuffer.wrap(new byte[]{(byte) (first + i)}), entry));
            }
            // With a timescale of 1000, each sample duration of 1000 below is exactly one second.
            meta.setTimescale(1000);
            meta.setWidth(320);
            meta.setHeight(240);
        }

        @Override
        public List<SampleEntry> getSampleEntries() {
            return Collections.<SampleEntry>singletonList(entry);
        }

        @Override
        public long[] getSampleDurations() {
            // There is one duration per sample, so three frames last 3000 units, which is three
            // seconds at this timescale.
            long[] d = new long[samples.size()];
            java.util.Arrays.fill(d, 1000);
            return d;
        }

        @Override
        public TrackMetaData getTrackMetaData() {
            return meta;
        }

        @Override
        public String getHandler() {
            return "vide";
        }

        @Override
        public List<Sample> getSamples() {
            return samples;
        }

        @Override
        public void close() {
        }
    }

    private String mp4(String name, int first, int count) throws Exception {
        Movie movie = new Movie();
        movie.addTrack(new Frames(first, count));
        // Builds the whole MP4 box tree in memory before anything is written to disk.
        Container container = new DefaultMp4Builder().build(movie);
        File file = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes through the stream's channel; the try closes the stream, so the file is
            // complete before its path is returned.
            container.writeContainer(out.getChannel());
        }
        return file.getPath();
    }

    /** The recorder joins its segments: the second video's frames follow the first's. */
    @Test
    public void appendVideoPutsTheSecondVideoAfterTheFirst() throws Exception {
        // Bytes 0 to 2 here and 10 to 11 in the second file keep the two inputs apart, so the
        // joined order shows in the sample bytes.
        String first = mp4("a.mp4", 0, 3);
        String second = mp4("b.mp4", 10, 2);
        String out = new File(tmp.getRoot(), "append.mp4").getPath();

        VideoUtils.appendVideo(null, out, new String[]{first, second});

        Movie joined = MovieCreator.build(out);
        assertEquals(1, joined.getTracks().size());
        Track track = joined.getTracks().get(0);
        assertEquals(5, track.getSamples().size());
        // Each of the 3 + 2 frames lasts 1000 units, so the joined track lasts 5000.
        assertEquals(5000, track.getDuration());
        int[] expected = {0, 1, 2, 10, 11};
        for (int i = 0; i < expected.length; i++) {
            // Matching each sample's first byte shows that all of the second file's frames come
            // after the first file's, with none dropped or reordered.
            assertEquals(expected[i], track.getSamples().get(i).asByteBuffer().get(0));
        }
    }
}
