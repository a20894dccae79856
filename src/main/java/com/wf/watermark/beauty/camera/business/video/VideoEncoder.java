/*
 * Feeds two encoders into one MediaMuxer: video frames arrive as GL draws into the codec's input
 * surface through a second EGL context, and microphone PCM is pushed into an AAC codec by a thread
 * running run(). The muxer starts only once each expected track has reported its format, and
 * samples that come before that are dropped. The GL thread calls beginFrame and endFrame around
 * each draw, then finish, which ends the video stream, stops the sound thread and closes the file.
 * Both tracks take their timestamps from the renderer's recordNanos, so paused time is left out.
 */
package com.wf.watermark.beauty.camera.business.video;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaRecorder;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Encodes what CameraGlRenderer draws into its window surface (H.264) and the microphone (AAC)
 * into one mp4. Made, fed and finished on the GL thread; the sound runs on its own thread.
 */
class VideoEncoder implements Runnable {
    // EGLExt.EGL_RECORDABLE_ANDROID, which the SDK names only from API 26
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    final int width;
    final int height;
    private final CameraGlRenderer renderer;
    private final MediaMuxer muxer;
    private final MediaCodec videoCodec;
    private final Surface inputSurface;
    private final EGLDisplay display;
    private final EGLContext context;
    private final EGLSurface surface;
    private MediaCodec audioCodec;
    private AudioRecord audioRecord;
    private Thread audioThread;
    private volatile boolean audioDone;
    /**
     * Volatile because the sound thread sets it and the GL thread reads it in canTakeFrames.
     */
    private volatile int audioTrack = -1;
    private int videoTrack = -1;
    private int tracks;
    private boolean started;
    private EGLSurface viewDraw;
    private EGLSurface viewRead;
    private EGLContext viewContext;

    VideoEncoder(CameraGlRenderer renderer, String path, int width, int height) throws IOException {
        this.renderer = renderer;
        this.width = width;
        this.height = height;
        muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // Five bits per pixel each second, e.g. 1280 × 720 gives 4,608,000 bits per second.
        format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 5);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        videoCodec = MediaCodec.createEncoderByType("video/avc");
        videoCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // The input surface has to be made after configure and before start.
        inputSurface = videoCodec.createInputSurface();
        videoCodec.start();

        // A context shared with the view's, so the camera and overlay textures draw here too
        display = EGL14.eglGetCurrentDisplay();
        // EGL_RECORDABLE_ANDROID asks for a config whose surfaces a video encoder can take.
        int[] attributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, new int[1], 0);
        context = EGL14.eglCreateContext(display, configs[0], EGL14.eglGetCurrentContext(),
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        // The window surface wraps the codec's input surface, so each eglSwapBuffers hands the
        // codec one frame.
        surface = EGL14.eglCreateWindowSurface(display, configs[0], inputSurface, new int[]{EGL14.EGL_NONE}, 0);
        startAudio();
    }

    private void startAudio() {
        try {
            // The buffer is four times the minimum for 44.1 kHz mono 16-bit, leaving room when
            // reads fall behind.
            int size = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size * 4);
            MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 64000);
            audioCodec = MediaCodec.createEncoderByType("audio/mp4a-latm");
            audioCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            audioRecord.startRecording();
            audioCodec.start();
            audioThread = new Thread(this, "record-audio");
            audioThread.start();
        } catch (Exception e) {
            // Without the microphone the mp4 holds the picture only
            e.printStackTrace();
            // Releases what was made and leaves audioCodec null, which canTakeFrames and addTrack
            // read as a picture-only file.
            if (audioRecord != null) audioRecord.release();
            if (audioCodec != null) audioCodec.release();
            audioCodec = null;
        }
    }

    // Frames wait for the sound's track, so the first picture written is the first key frame.
    boolean canTakeFrames() {
        return audioCodec == null || audioTrack >= 0;
    }

    // Makes the encoder's surface current; endFrame gives the view's back.
    void beginFrame() {
        viewDraw = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
        viewRead = EGL14.eglGetCurrentSurface(EGL14.EGL_READ);
        viewContext = EGL14.eglGetCurrentContext();
        EGL14.eglMakeCurrent(display, surface, surface, context);
    }

    void endFrame(long nanos) {
        // Sets the frame's timestamp before the swap queues it to the codec.
        EGLExt.eglPresentationTimeANDROID(display, surface, nanos);
        EGL14.eglSwapBuffers(display, surface);
        EGL14.eglMakeCurrent(display, viewDraw, viewRead, viewContext);
        drain(videoCodec, false);
    }

    void finish() throws InterruptedException {
        // Ends the video input, then waits until the codec delivers its end-of-stream sample.
        videoCodec.signalEndOfInputStream();
        drain(videoCodec, true);
        // Makes the sound thread leave its loop; join waits until it has sent its own end of
        // stream and released the microphone.
        audioDone = true;
        if (audioThread != null) audioThread.join();
        videoCodec.stop();
        videoCodec.release();
        EGL14.eglDestroySurface(display, surface);
        EGL14.eglDestroyContext(display, context);
        inputSurface.release();
        // A muxer that never started, e.g. because no track format arrived, is only released.
        if (started) muxer.stop();
        muxer.release();
    }

    // The sound thread: reads the microphone into the AAC encoder, dropping what comes during a pause.
    @Override
    public void run() {
        byte[] dropped = new byte[2048];
        while (!audioDone) {
            // Reading during a pause keeps the microphone buffer from filling; the data is thrown
            // away.
            if (renderer.isPaused()) {
                audioRecord.read(dropped, 0, dropped.length);
                continue;
            }
            // Waits up to 10 ms (10000 µs) for a free input buffer.
            int index = audioCodec.dequeueInputBuffer(10000);
            if (index >= 0) {
                ByteBuffer buffer = audioCodec.getInputBuffer(index);
                // At most 2048 bytes per buffer, i.e. 1024 mono 16-bit samples.
                int read = audioRecord.read(buffer, Math.min(buffer.capacity(), dropped.length));
                // A failed read gives a negative count and is queued as an empty buffer; the
                // timestamp is in microseconds.
                audioCodec.queueInputBuffer(index, 0, Math.max(read, 0), renderer.recordNanos() / 1000, 0);
            }
            drain(audioCodec, false);
        }
        // dequeueInputBuffer(-1) blocks until a buffer is free to carry the end-of-stream flag.
        audioCodec.queueInputBuffer(audioCodec.dequeueInputBuffer(-1), 0, 0, renderer.recordNanos() / 1000,
                MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        drain(audioCodec, true);
        audioRecord.stop();
        audioRecord.release();
        audioCodec.stop();
        audioCodec.release();
    }

    // Moves encoded samples to the muxer; at the end it waits for the end-of-stream sample.
    private void drain(MediaCodec codec, boolean end) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            // With end set, each dequeue waits 10 ms and the loop runs until the end-of-stream
            // sample; otherwise it returns as soon as nothing is ready.
            int index = codec.dequeueOutputBuffer(info, end ? 10000 : 0);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                addTrack(codec, codec.getOutputFormat());
            } else if (index >= 0) {
                write(codec == videoCodec ? videoTrack : audioTrack, codec.getOutputBuffer(index), info);
                codec.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) return;
            } else if (!end) {
                return;
            }
        }
    }

    // The muxer starts once every track is known.
    private synchronized void addTrack(MediaCodec codec, MediaFormat format) {
        // Synchronized because the GL thread and the sound thread both add tracks and write.
        int track = muxer.addTrack(format);
        if (codec == videoCodec) {
            videoTrack = track;
        } else {
            audioTrack = track;
        }
        // Example: with sound, the video track makes tracks 1 and the muxer waits; the audio track
        // makes 2 and starts it.
        if (++tracks == (audioCodec == null ? 1 : 2)) {
            muxer.start();
            started = true;
        }
    }

    // Sound before the muxer starts is dropped.
    private synchronized void write(int track, ByteBuffer data, MediaCodec.BufferInfo info) {
        // Codec-config buffers are skipped because the muxer already has them in the track's
        // format, and empty buffers carry nothing to write.
        if (started && info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
            muxer.writeSampleData(track, data, info);
        }
    }
}
