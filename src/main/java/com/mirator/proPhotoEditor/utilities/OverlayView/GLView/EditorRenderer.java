/*
 * Renders a bitmap through a chain of layers on the GL thread of a CustomGLTextureView and draws
 * the result scaled to fill the surface. Layers are kept newest first. Each frame first runs the
 * queued tasks, then feeds the image texture through every FilterLayer or RenderLayer in list
 * order, with each layer's output texture becoming the next one's input, and finally draws the
 * last texture to the screen. renderToBitmap replays the same chain at a bitmap's own size on the
 * GL thread while the calling thread waits. The layer list and the task queue are each guarded by
 * their own lock.
 */
package com.mirator.proPhotoEditor.utilities.OverlayView.GLView;

import static android.opengl.GLES20.GL_COLOR_BUFFER_BIT;
import static android.opengl.GLES20.GL_DEPTH_BUFFER_BIT;
import static android.opengl.GLES20.GL_DEPTH_TEST;
import static android.opengl.GLES20.GL_FRAMEBUFFER;
import static android.opengl.GLES20.GL_RGBA;
import static android.opengl.GLES20.GL_UNSIGNED_BYTE;
import static android.opengl.GLES20.glBindFramebuffer;
import static android.opengl.GLES20.glClear;
import static android.opengl.GLES20.glClearColor;
import static android.opengl.GLES20.glDisable;
import static android.opengl.GLES20.glGenFramebuffers;
import static android.opengl.GLES20.glReadPixels;
import static android.opengl.GLES20.glViewport;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.Log;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import jp.co.cyberagent.android.gpuimage.GLTextureView;

public class EditorRenderer implements GLTextureView.Renderer {
	/**
	 * A single framebuffer shared by all layers for off-screen drawing; it stays -1 until
	 * onSurfaceCreated makes it.
	 */
	public int framebufferId;
	public int surfaceHeight;
	public int surfaceWidth;

	public FrameDrawer frameDrawer;

	public int imageHeight;

	public int imageWidth;


	/**
	 * -1 means no image is loaded, and onDrawFrame then only clears the screen.
	 */
	public int imageTexture;

	/**
	 * Holds FilterLayer and RenderLayer objects, and every loop here skips any other type; all
	 * access is under synchronized(layers).
	 */
	public final List<Object> layers;

	public Bitmap bitmap;

	public CustomGLTextureView view;

	/**
	 * Work handed to the GL thread, drained by runPendingTasks at the start of each frame and
	 * before each layer in renderToBitmap.
	 */
	public final Queue<Runnable> pendingTasks;

	/**
	 * The corners follow the same order as the vertices in adjustImageScaling: bottom-left and
	 * bottom-right get t=1, top-left and top-right get t=0.
	 */
	public static final float[] TEXTURE_COORDS = {
			0.0f, 1.0f,
			1.0f, 1.0f,
			0.0f, 0.0f,
			1.0f, 0.0f
	};

	public final FloatBuffer vertexBuffer;
	public final FloatBuffer texCoordBuffer;

	public EditorRenderer(@NonNull CustomGLTextureView view) {
		bitmap = null;
		imageTexture = -1;
		this.layers = new ArrayList<>();
		framebufferId = -1;
		pendingTasks = new LinkedList<>();

		imageHeight = imageWidth = 0;

		frameDrawer = new FrameDrawer();

		surfaceHeight = surfaceWidth = 0;
		this.view = view;
		// 4 vertices × 2 floats × 4 bytes = 32 bytes, filled by adjustImageScaling.
		vertexBuffer = ByteBuffer.allocateDirect(4 * 2 * 4)
				.order(ByteOrder.nativeOrder())
				.asFloatBuffer();
		texCoordBuffer = ByteBuffer.allocateDirect(4 * TEXTURE_COORDS.length)
				.order(ByteOrder.nativeOrder())
				.asFloatBuffer();
		texCoordBuffer.put(TEXTURE_COORDS).position(0);
		// These settings come before setImageRenderer, which calls setRenderer; as with
		// GLSurfaceView, they cannot change once a renderer is set, while the render mode is set
		// after it.
		this.view.setEGLContextClientVersion(2);
		this.view.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		this.view.setImageRenderer(this);
		// Frames are drawn only when requestRender is called.
		this.view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
	}

	public void addLayer(Object layer) {
		synchronized (layers) {
			// Inserting at index 0 makes the newest layer the first to process the image in
			// onDrawFrame; its size is set to the current image size.
			layers.add(0, layer);

			if (layer instanceof FilterLayer) {
				((FilterLayer) layer).updateSize(imageWidth, imageHeight);
			} else if (layer instanceof RenderLayer) {
				((RenderLayer) layer).updateSize(imageWidth, imageHeight);
			}
		}
		Log.e("LayerStats", "Layer Size is " + layers.size());
	}

	/**
	 * Callable from any thread. The task runs on the GL thread at the next onDrawFrame, so callers
	 * follow it with requestRender, as onAttachedToWindow does.
	 */
	public void queueRunnable(Runnable runnable) {
		synchronized (pendingTasks) {
			pendingTasks.add(runnable);
		}
	}

	public final void adjustImageScaling() {
		// Without a loaded image there is nothing to fit; onSurfaceChanged reaches this case
		// before the first setImage.
		if (imageHeight == 0 || imageWidth == 0) {
			Log.w("EditorRenderer", "WARNING: image might not loaded!");
			return;
		}
		// This is a cover fit. For a 1000x500 surface and a 500x500 image, scale = max(2, 1) = 2,
		// so outWidth = 1000/1000 = 1 and outHeight = 1000/500 = 2.
		float scale = Math.max((float) surfaceWidth / imageWidth, (float) surfaceHeight / imageHeight);
		float outWidth = (float) Math.round((imageWidth * scale)) / surfaceWidth;
		float outHeight = (float) Math.round((imageHeight * scale)) / surfaceHeight;

		Log.d("EditorRenderer", "adjustImageScaling: " + outWidth + " " + outHeight);
		float[] vertices = {
				-1.0f, -1.0f,
				1.0f, -1.0f,
				-1.0f, 1.0f,
				1.0f, 1.0f,
		};
		float minX = outHeight;
		float maxX = outHeight;
		float minY = outWidth;
		float maxY = outWidth;
		// x coordinates are divided by outHeight and y coordinates by outWidth; in the example, x
		// becomes ±0.5 and y stays ±1.
		float[] points = {
				vertices[0] / minX, vertices[1] / minY,
				vertices[2] / maxX, vertices[3] / maxY,
				vertices[4] / minX, vertices[5] / minY,
				vertices[6] / maxX, vertices[7] / maxY,
		};
		// clear resets the position before the put, and position(0) lets the drawer read from the
		// start.
		vertexBuffer.clear();
		vertexBuffer.put(points).position(0);
	}

	public void setImage(Bitmap bitmap) {
		// A null bitmap leaves the current image and layers unchanged.
		if (bitmap != null) {

			this.bitmap = bitmap;
			// Replacing the image drops every layer and releases its GPU resources.
			clearLayers();
			if (imageTexture != -1) {
				TextureUtils.deleteTexture(imageTexture);
				imageTexture = -1;
			}
			loadImageTexture();
		}
	}

	public void loadImageTexture() {
		// Without a bitmap nothing happens; otherwise the bitmap is uploaded, the image size is
		// recorded, and the vertices are refitted to it.
		if (bitmap != null) {
			imageTexture = TextureUtils.loadTexture(bitmap);
			imageWidth = bitmap.getWidth();
			imageHeight = bitmap.getHeight();
			adjustImageScaling();
		}
	}

	public void clearLayers() {
		synchronized (layers) {
			for (Object layer : layers) {
				if (layer instanceof FilterLayer) {
					((FilterLayer) layer).release();
				} else if (layer instanceof RenderLayer) {
					((RenderLayer) layer).release();

				}

			}
			layers.clear();
		}
	}

	/**
	 * Returns null for a null bitmap. The bitmap passed in is recycled on the GL thread after
	 * upload, so callers must not use it afterwards. Because the caller waits for a task queued on
	 * the GL thread, it must not be that thread; if the wait is interrupted, the result may still
	 * be null.
	 */
	public Bitmap renderToBitmap(final Bitmap bitmap) {
		if (bitmap == null) return null;

		final int width = bitmap.getWidth();
		final int height = bitmap.getHeight();

		final Bitmap[] outBitmap = {null};

		Object lock = new Object();
		// The chain runs once at the bitmap's size; SignalingRunnable sets done and notifies lock
		// when it finishes.
		SignalingRunnable signalingTask = new SignalingRunnable(this, new Runnable() {
			@Override
			public void run() {
				int temporaryTexture = TextureUtils.loadTexture(bitmap);
				bitmap.recycle();
				synchronized (layers) {
					for (Object layer : layers) {
						// Each layer is released, resized to the bitmap and drawn. Its output
						// texture is then taken over by zeroing its field, so the following
						// release leaves that texture alive as the next input. The previous input,
						// starting with the uploaded bitmap, is deleted once it has been consumed.
						if (layer instanceof FilterLayer) {
							((FilterLayer) layer).release();
							((FilterLayer) layer).updateSize(width, height);
							runPendingTasks();
							((FilterLayer) layer).draw(temporaryTexture, framebufferId);
							TextureUtils.deleteTexture(temporaryTexture);
							temporaryTexture = ((FilterLayer) layer).outputTexture;
							((FilterLayer) layer).outputTexture = 0;
							((FilterLayer) layer).release();
						} else if (layer instanceof RenderLayer) {
							((RenderLayer) layer).release();
							((RenderLayer) layer).updateSize(width, height);
							runPendingTasks();
							RenderLayer renderLayer = (RenderLayer) layer;
							// RenderLayer resources are rebuilt at the export size, as onDrawFrame
							// does after a release.
							renderLayer.createTextures();
							renderLayer.initFilter();
							TextureUtils.attachToFramebuffer(framebufferId, renderLayer.texture1);
							glViewport(0, 0, renderLayer.width, renderLayer.height);
							glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
							renderLayer.overlayBlendFilter.draw(temporaryTexture, FilterGroup.QUAD, FilterGroup.TEXTURE);
							TextureUtils.deleteTexture(temporaryTexture);
							temporaryTexture = ((RenderLayer) layer).texture1;
							((RenderLayer) layer).texture1 = 0;
							((RenderLayer) layer).release();
						}
					}

					// The final texture is read through the shared framebuffer into width*height
					// packed pixels of 4 bytes each.
					IntBuffer intBuffer = IntBuffer.allocate(width * height);
					TextureUtils.attachToFramebuffer(framebufferId, temporaryTexture);
					glReadPixels(0, 0, width, height, GL_RGBA, GL_UNSIGNED_BYTE, intBuffer);
					TextureUtils.deleteTexture(temporaryTexture);

					outBitmap[0] = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
					outBitmap[0].copyPixelsFromBuffer(intBuffer);

					// Layers return to the displayed image's size but stay released; onDrawFrame
					// recreates RenderLayer textures because texture1 is 0.
					for (Object layer : layers) {
						if (layer instanceof FilterLayer) {
							((FilterLayer) layer).updateSize(imageWidth, imageHeight);
						} else if (layer instanceof RenderLayer) {
							((RenderLayer) layer).updateSize(imageWidth, imageHeight);
						}
					}
				}
			}
		}, lock);
		// The task runs on the GL thread, and the loop waits on lock until done is set, which also
		// covers a task that finishes before the wait starts.
		view.queueEvent(signalingTask);
		try {
			synchronized (lock) {
				while (!signalingTask.done) lock.wait();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// A redraw is scheduled so the screen is rebuilt with the layers back at image size.
		view.requestRender();
		return outBitmap[0];
	}

	/**
	 * Must run on the GL thread. The queue lock is held while tasks run, so queueRunnable from
	 * another thread waits until the queue is empty.
	 */
	public void runPendingTasks() {
		synchronized (pendingTasks) {
			while (!pendingTasks.isEmpty()) {
				Objects.requireNonNull(pendingTasks.poll()).run();
			}
		}
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// Queued tasks, such as texture loads from LayerRefreshTask, run before imageTexture is
		// read.
		runPendingTasks();

		int tempTexture = imageTexture;

		if (tempTexture == -1) {
			glBindFramebuffer(GL_FRAMEBUFFER, 0);
			glViewport(0, 0, surfaceWidth, surfaceHeight);
			glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
			return;
		}

		synchronized (layers) {
			// Each layer's output becomes the next layer's input, and the first layer in the list,
			// the newest, reads the image texture.
			for (Object layer : layers) {
				if (layer instanceof FilterLayer) {
					((FilterLayer) layer).draw(tempTexture, framebufferId);
					tempTexture = ((FilterLayer) layer).outputTexture;
				} else if (layer instanceof RenderLayer) {
					RenderLayer renderLayer = (RenderLayer) layer;
					// Textures and filter are made again after a release, at the layer's size.
					if (renderLayer.texture1 == 0) {
						renderLayer.createTextures();
						renderLayer.initFilter();
					}
					TextureUtils.attachToFramebuffer(framebufferId, renderLayer.texture1);
					glViewport(0, 0, renderLayer.width, renderLayer.height);
					glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
					renderLayer.overlayBlendFilter.draw(tempTexture, FilterGroup.QUAD, FilterGroup.TEXTURE);
					tempTexture = ((RenderLayer) layer).texture1;
				}
			}
		}

		// The last texture is drawn to the default framebuffer at full surface size, using the
		// fitted vertices.
		glBindFramebuffer(GL_FRAMEBUFFER, 0);
		glViewport(0, 0, surfaceWidth, surfaceHeight);
		glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
		frameDrawer.draw(tempTexture, vertexBuffer, texCoordBuffer);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		Log.d("EditorRenderer", "onSurfaceChanged: ");
		// A new size refits the vertices; before an image is loaded, adjustImageScaling only logs.
		surfaceWidth = width;
		surfaceHeight = height;
		glViewport(0, 0, width, height);
		adjustImageScaling();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		Log.d("EditorRenderer", "onSurfaceCreated: ");
		int[] tempId = new int[1];
		// This runs each time a context is created, and the resulting framebuffer is used by all
		// layers.
		glGenFramebuffers(1, tempId, 0);
		framebufferId = tempId[0];

		// Every clear gives transparent black.
		glClearColor(0f, 0f, 0f, 0f);
		glDisable(GL_DEPTH_TEST);

		frameDrawer.init();
	}
}
