/*
 * Binary-search seeking for FLAC streams that have no seek table. The BinarySeeker base is given
 * the stream's sample-to-time mapping, the sample range from 0 to totalSamples, the byte range
 * from the first frame to the input's end, and a minimum frame gap of at least 6 bytes. SeekFinder
 * classifies each probe position by reading the sample numbers of two consecutive frame headers.
 */
package media.flac;

import extractor.BinarySeeker;
import extractor.FrameReader;
import extractor.MediaInput;
import extractor.StreamInfo;

import java.io.IOException;

final class FlacSeekMap extends BinarySeeker {
    public FlacSeekMap(StreamInfo streamInfo, int metadataLength, long firstFramePosition, long inputLength) {
        super(streamInfo::getSampleNumber, new SeekFinder(streamInfo, metadataLength), streamInfo.getDurationUs(), 0L, streamInfo.totalSamples, firstFramePosition, inputLength, streamInfo.getApproxBytesPerFrame(), Math.max(6, streamInfo.minFrameSize));
    }

    private static final class SeekFinder implements BinarySeeker.TimestampSeeker {
        private final StreamInfo streamInfo;
        private final int minFrameSize;
        private final FrameReader.SampleNumberHolder frameHeaderScratch;

        private SeekFinder(StreamInfo streamInfo, int minFrameSize) {
            this.streamInfo = streamInfo;
            this.minFrameSize = minFrameSize;
            this.frameHeaderScratch = new FrameReader.SampleNumberHolder();
        }

        @Override
        public BinarySeeker.SearchResult searchForTimestamp(MediaInput input, long targetGranuleInFile) throws IOException {
            // Compares the frame at the probe with the next frame at least 6 bytes on. With frames
            // at 4096 and 8192: target 5000 is found at the first frame, 9000 is underestimated
            // from 8192, and 1000 is overestimated from 4096 at the read position.
            long pendingPosition = input.getPosition();
            long pendingFrameSampleIndex = this.findFrameStart(input);
            long pendingFramePeekPosition = input.getPeekPosition();
            input.advancePeekPosition(Math.max(6, this.streamInfo.minFrameSize));
            long nextFrameSampleIndex = this.findFrameStart(input);
            long nextFramePeekPosition = input.getPeekPosition();
            return pendingFrameSampleIndex <= targetGranuleInFile && nextFrameSampleIndex > targetGranuleInFile ? BinarySeeker.SearchResult.targetFoundResult(pendingFramePeekPosition) : (nextFrameSampleIndex <= targetGranuleInFile ? BinarySeeker.SearchResult.underestimatedResult(nextFrameSampleIndex, nextFramePeekPosition) : BinarySeeker.SearchResult.overestimatedResult(pendingFrameSampleIndex, pendingPosition));
        }

        private long findFrameStart(MediaInput input) throws IOException {
            // Moves the peek one byte at a time until a header is peeked or only 6 bytes remain.
            // Reaching the tail moves the peek to the end and reports totalSamples; the seek map
            // is only built when the input length is known.
            while(input.getPeekPosition() < input.getLength() - 6L && !FrameReader.peekFrameHeader(input, this.streamInfo, this.minFrameSize, this.frameHeaderScratch)) {
                input.advancePeekPosition(1);
            }

            if (input.getPeekPosition() >= input.getLength() - 6L) {
                input.advancePeekPosition((int)(input.getLength() - input.getPeekPosition()));
                return this.streamInfo.totalSamples;
            } else {
                return this.frameHeaderScratch.sampleNumber;
            }
        }
    }
}
