/*
 * Runs one job per instance, chosen by taskId in run. Job 0 reads the stored installation entry
 * under the same two locks as InstallationRefreshTask, assigns a fid when needed and stores the
 * entry, then reports it and queues an InstallationRefreshTask that reads the store again. Job 1
 * reads an image's size (from the SVG document or from bitmap bounds) plus its EXIF metadata, and
 * posts a success or failure state to the receiver. Job 2 collects entries on a thread pool and
 * keeps only the current list items found among them. Job 3 invokes a callback, and any other id
 * sizes and places the FastScroller's views.
 */
package app.tasks;

import app.core.CoreUtils;
import app.core.ProcessLock;
import app.core.TaskRunner;

import states.DataState;
import states.FailureState;
import states.SuccessState;

import checks.Checks;

import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.caverock.androidsvg.SVG;

import me.zhanghai.android.fastscroll.FastScroller;

import files.filesexplorer.filesmanager.files.file.MimeType;

import streams.PathInputStream;

import java.io.BufferedInputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import dispatch.ExecutorDispatcher;

import exif.ExifReader;

import functions.Action0;

import imageinfo.ExifValues;
import imageinfo.ImageInfo;
import imageinfo.ImageInfoLiveData;
import imageinfo.ImageMetadata;

import lists.EmptyItems;
import lists.ListOps;

import numbers.Ranges;

import pathutils.PathExtensions;

import persistence.StoredEntry;

import platform.AppHandle;

import time.FileTimestamp;

import tuples.ValuePair;

import bufferio.BufferedStreamSource;

import entries.EntryListLiveData;
import entries.ListEntry;

/**
 * Runs one of several unrelated jobs picked by taskId. The payload's type must match: 0 takes an
 * InstallationIdManager, 1 an ImageInfoLiveData, 2 an EntryListLiveData, 3 an Action0, and any
 * other id a FastScroller. A mismatch throws ClassCastException.
 */
public final class TaskRunnable implements Runnable {

    public final Object payload;
    public final int taskId;

    public TaskRunnable(int taskId, Object payload) {
        this.taskId = taskId;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                final InstallationIdManager manager = (InstallationIdManager) payload;
                StoredEntry installationEntry;
                synchronized (InstallationIdManager.lock) {
                    AppHandle app = manager.app;
                    app.ensureActive();
                    ProcessLock multiProcessLock =
                            ProcessLock.acquire(app.context);
                    try {
                        installationEntry = manager.store.readEntry();

                        // Entries in status 1 or 2 get an id and are stored again with status 3
                        if (installationEntry.status == 2
                                || installationEntry.status == 1) {
                            // obtainFid runs while both locks are held, so the read, the id
                            // assignment and the write happen as one step for other holders of
                            // these locks.
                            String fid = manager.obtainFid(installationEntry);
                            StoredEntry.Builder builder = new StoredEntry.Builder(installationEntry);
                            builder.fid = fid;
                            builder.setStatus(3);
                            installationEntry = builder.build();
                            manager.store.writeEntry(installationEntry);
                        }
                    } finally {
                        if (multiProcessLock != null) {
                            multiProcessLock.release();
                        }
                    }
                }
                // The entry is reported only after the locks are released. The refresh task is
                // queued after the write, so it reads back the entry stored here, with its status
                // now 3.
                manager.notifyStateReached(installationEntry);
                manager.backgroundExecutor.execute(new InstallationRefreshTask(manager));
                return;
            }
            case 1: {
                ImageInfoLiveData receiver = (ImageInfoLiveData) payload;
                DataState result;
                try {
                    ImageInfo imageInfo;
                    if (Checks.areEqual(receiver.mimeType, MimeType.IMAGE_SVG_XML)) {
                        // SVG: the size comes from the document size or, failing that, its view box
                        BufferedStreamSource source =
                                CoreUtils.buffer(CoreUtils.source(PathExtensions.newInputStream(receiver.path)));
                        SVG svg;
                        Throwable failure = null;
                        try {
                            // failure carries a parse error into closeFinally, so the source is
                            // closed whether parsing succeeds or throws.
                            svg = SVG.getFromInputStream(new BufferedStreamSource.InputStreamView(source));
                        } catch (Throwable e) {
                            failure = e;
                            throw e;
                        } finally {
                            // closeFinally gets the parse error, if any, so the source is closed
                            // on success and on failure alike.
                            TaskRunner.closeFinally(source, failure);
                        }
                        // A document without a root element throws IllegalArgumentException here.
                        float documentWidth = svg.getDocumentWidth();
                        float documentHeight = svg.getDocumentHeight();
                        Size imageSize;
                        // Either dimension equal to -1 counts as missing, and the view box is used
                        // instead. If the view box is also null, the size is null and ImageInfo
                        // gets no size.
                        if (documentWidth != -1.0F && documentHeight != -1.0F) {
                            imageSize = new Size(TaskRunner.roundToInt(documentWidth),
                                    TaskRunner.roundToInt(documentHeight));
                        } else {
                            RectF viewBox = svg.getDocumentViewBox();
                            imageSize = viewBox != null
                                    ? new Size(TaskRunner.roundToInt(viewBox.width()),
                                            TaskRunner.roundToInt(viewBox.height()))
                                    : null;
                        }
                        imageInfo = new ImageInfo(imageSize, null);
                    } else {
                        BitmapFactory.Options boundsOptions;
                        int width;
                        int height;
                        Size imageSize;

                        boundsOptions = new BitmapFactory.Options();

                        // With inJustDecodeBounds set, BitmapFactory only fills outWidth and
                        // outHeight and allocates no pixels. Both are -1 when decoding fails,
                        // which the check below turns into a null size.
                        boundsOptions.inJustDecodeBounds = true;

                        PathInputStream input = PathExtensions.newInputStream(receiver.path);
                        // A stream that is already a BufferedInputStream is reused. Any other
                        // stream is wrapped with an 8192-byte buffer.
                        BufferedInputStream stream = (Object) input instanceof BufferedInputStream
                                ? (BufferedInputStream) (Object) input : new BufferedInputStream(input, 8192);

                        Throwable failure = null;
                        try {
                            BitmapFactory.decodeStream(stream, null, boundsOptions);
                        } catch (Throwable e) {
                            failure = e;
                            throw e;
                        } finally {
                            TaskRunner.closeFinally(stream, failure);
                        }

                        width = boundsOptions.outWidth;
                        height = boundsOptions.outHeight;

                        imageSize = null;
                        if (width != -1 && height != -1) {
                            imageSize = new Size(width, height);
                        }

                        // Missing or unreadable EXIF data leaves the metadata empty
                        ImageMetadata metadata = null;
                        // Any Exception in this block is printed and leaves metadata null, while
                        // the image size found above is kept.
                        try {
                            FileTimestamp lastModifiedTime = PathExtensions
                                    .readAttributes(receiver.path).lastModifiedTime();

                            BufferedInputStream exifStream;
                            Throwable exifFailure = null;
                            // A second stream is opened because the first one was consumed by the
                            // bounds decode and has already been closed.
                            PathInputStream exifInput = PathExtensions.newInputStream(receiver.path);
                            exifStream = (Object) exifInput instanceof BufferedInputStream
                                    ? (BufferedInputStream) (Object) exifInput
                                    : new BufferedInputStream(exifInput, 8192);
                            ImageMetadata parsedMetadata;
                            try {
                                ExifReader attributes = new ExifReader(exifStream);
                                FileTimestamp dateTime = ExifValues.readDateTime(attributes, lastModifiedTime);
                                double[] latLng = attributes.latLong();
                                ValuePair location = latLng == null
                                        ? null
                                        : new ValuePair<>(latLng[0], latLng[1]);
                                // -1 marks an absent or non-numeric altitude.
                                double altitude = -1.0;
                                ExifReader.AttributeValue gpsAltitude =
                                        attributes.attribute("GPSAltitude");
                                if (gpsAltitude != null) {
                                    try {
                                        altitude = gpsAltitude.toDouble(attributes.byteOrder);
                                    } catch (NumberFormatException ignored) {
                                        // A non-numeric value keeps the altitude unknown
                                    }
                                }
                                int altitudeIndex = attributes.intAttribute(-1, "GPSAltitudeRef");
                                // The altitude stays null when it is negative or when
                                // GPSAltitudeRef is absent. A reference of 1 negates it: an
                                // altitude of 120 with reference 1 gives -120, and with reference
                                // 0 gives 120.
                                Double altitudeValueWrapper =
                                        altitude < 0 || altitudeIndex < 0
                                                ? Double.NaN
                                                : (altitude) * (altitudeIndex == 1 ? -1 : 1);
                                Double altitudeValueFinal =
                                        !Double.isNaN(altitudeValueWrapper)
                                                ? altitudeValueWrapper
                                                : null;
                                String cameraMake = ExifValues.readString(attributes, "Make");
                                String cameraModel = ExifValues.readString(attributes, "Model");
                                Double fNumber = ExifValues.readDouble(attributes, "FNumber");
                                Double shutterSpeed = ExifValues.readDouble(attributes, "ShutterSpeedValue");
                                Double focalLength = ExifValues.readDouble(attributes, "FocalLength");
                                Integer iso = attributes.intAttribute(-1, "PhotographicSensitivity");
                                // A missing tag returns each default, a stored -1 returns -1 for both
                                Integer isoValue = iso == -1
                                        && attributes.intAttribute(0, "PhotographicSensitivity") != -1
                                        ? null : iso;
                                String software = ExifValues.readString(attributes, "Software");
                                String description = ExifValues.readString(attributes, "ImageDescription");
                                String userComment;
                                // ImageDescription is preferred, and UserComment is read only when
                                // there is no description.
                                if (description==null){
                                    userComment= ExifValues.readString(attributes, "UserComment");
                                } else {
                                    userComment = description;
                                }

                                String artist = ExifValues.readString(attributes, "Artist");

                                String copyright = ExifValues.readString(attributes, "Copyright");
                                parsedMetadata = new ImageMetadata(dateTime, location, altitudeValueFinal, cameraMake,
                                        cameraModel, fNumber, shutterSpeed, focalLength, isoValue, software,
                                        userComment, artist, copyright);
                            } catch (Throwable e) {
                                exifFailure = e;
                                throw e;
                            } finally {
                                TaskRunner.closeFinally(exifStream, exifFailure);
                            }
                            metadata = parsedMetadata;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        imageInfo = new ImageInfo(imageSize, metadata);
                    }
                    result = new SuccessState<>(imageInfo);
                } catch (Exception e) {
                    // A failure carries the value the receiver currently holds along with the
                    // exception.
                    result = new FailureState<>(CoreUtils.getValue(receiver).value(), e);
                }
                // setState is called exactly once per run of this job, with either the success or
                // the failure state.
                receiver.setState(result);
                return;
            }

            case 2: {
                EntryListLiveData vm = (EntryListLiveData) payload;

                try {
                    LinkedHashSet<ListEntry> matched = new LinkedHashSet<>();
                    // The 60-thread pool backs the dispatcher that runBlocking uses. closeFinally
                    // closes the dispatcher whether or not collection throws.
                    ExecutorService executor = Executors.newFixedThreadPool(60);

                    ExecutorDispatcher scope = new ExecutorDispatcher(executor);
                    Throwable failure = null;

                    try {
                        // CollectTask gets the shared matched set, and that set is read only after
                        // runBlocking returns.
                        TaskRunner.runBlocking(scope, new EntryListLiveData.CollectTask(vm, matched, null));
                    } catch (Throwable e) {
                        failure = e;
                        throw e;
                    } finally {
                        TaskRunner.closeFinally(scope, failure);
                    }

                    // Keep only the current entries that were collected above
                    List mutableHomeFiles = CoreUtils.getValue(vm).value();
                    // A null current list is replaced by EmptyItems. retainAll keeps the current
                    // list's order: for a current list [a, b, c] and matched {b, d}, the result is
                    // [b].
                    ArrayList filteredFiles = ListOps.toArrayList(
                            mutableHomeFiles == null ? EmptyItems.INSTANCE : mutableHomeFiles);
                    filteredFiles.retainAll(matched);
                    vm.setState(new SuccessState<>(filteredFiles));

                } catch (Exception e) {
                    // On any Exception, the state keeps the live data's current value and attaches
                    // the error.
                    vm.setState(new FailureState<>(CoreUtils.getValue(vm).value(), e));
                }
                return;
            }
            case 3: {
                Action0 callback = (Action0) payload;
                callback.invoke();
                return;
            }
            default: {
                final FastScroller scroller = (FastScroller) payload;
                boolean layoutRtl;
                int layoutWidth;
                int layoutHeight;

                layoutRtl = false;
                // scroller.h() is called before any visibility or bounds work on j, k and l.
                scroller.h();

                scroller.j.setVisibility(scroller.m ? View.VISIBLE : View.INVISIBLE);
                scroller.k.setVisibility(scroller.m ? View.VISIBLE : View.INVISIBLE);
                // When m is false, l is hidden too and none of the views get new bounds.
                if (!scroller.m) {
                    scroller.l.setVisibility(View.INVISIBLE);
                } else {
                    // The layout direction of c is copied to j, k and l, and it decides which side
                    // the views are placed on.
                    int layoutDirection = scroller.c.getLayoutDirection();
                    scroller.j.setLayoutDirection(layoutDirection);
                    scroller.k.setLayoutDirection(layoutDirection);
                    scroller.l.setLayoutDirection(layoutDirection);

                    if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        layoutRtl = true;
                    }

                    layoutWidth = scroller.c.getWidth();
                    layoutHeight = scroller.c.getHeight();

                    Rect scrollElementsMargin = scroller.a();
                    // In right-to-left layouts the views hug the left margin; otherwise they hug
                    // the right edge. For example, with a width of 1080, a right margin of 16 and
                    // g of 48, left is 1016 and right is 1064.
                    int left =
                            layoutRtl ? scrollElementsMargin.left : layoutWidth - scrollElementsMargin.right - scroller.g;
                    int right = left + scroller.g;
                    scroller.d(scroller.j, left, scrollElementsMargin.top, right,
                            Math.max(layoutHeight - scrollElementsMargin.bottom, scrollElementsMargin.top));
                    left =
                            layoutRtl ? scrollElementsMargin.left : layoutWidth - scrollElementsMargin.right - scroller.h;
                    right = left + scroller.h;
                    // k starts n pixels below the top margin and spans i pixels.
                    int top = scrollElementsMargin.top + scroller.n;
                    int bottom = top + scroller.i;
                    scroller.d(scroller.k, left, top, right, bottom);

                    CharSequence name = scroller.d.b();
                    boolean hasName = !TextUtils.isEmpty(name);
                    scroller.l.setVisibility(hasName ? View.VISIBLE : View.INVISIBLE);
                    if (hasName) {
                        FrameLayout.LayoutParams layoutParams =
                                (FrameLayout.LayoutParams) scroller.l.getLayoutParams();
                        // l is measured again only when its text changes. Otherwise its previous
                        // measured size is used.
                        if (!java.util.Objects.equals(scroller.l.getText(), name)) {
                            scroller.l.setText(name);
                            // getChildMeasureSpec removes the given padding from the exact parent
                            // size. Here that padding is both side margins, h and l's horizontal
                            // layout margins, and the result is combined with l's requested width.
                            int childWidthSpec = ViewGroup.getChildMeasureSpec(
                                    View.MeasureSpec.makeMeasureSpec(layoutWidth, View.MeasureSpec.EXACTLY),
                                    scrollElementsMargin.left + scrollElementsMargin.right + scroller.h
                                            + layoutParams.leftMargin + layoutParams.rightMargin, layoutParams.width);
                            int childHeightSpec = ViewGroup.getChildMeasureSpec(
                                    View.MeasureSpec.makeMeasureSpec(layoutHeight, View.MeasureSpec.EXACTLY),
                                    scrollElementsMargin.top + scrollElementsMargin.bottom + layoutParams.topMargin
                                            + layoutParams.bottomMargin, layoutParams.height);
                            scroller.l.measure(childWidthSpec, childHeightSpec);
                        }
                        int measuredWidth = scroller.l.getMeasuredWidth();
                        int measuredHeight = scroller.l.getMeasuredHeight();
                        // l sits beside the h-wide column. For example, with a width of 1080, a
                        // right margin of 16, h of 40, a layout right margin of 8 and a measured
                        // width of 200, left is 816.
                        left = layoutRtl
                                ? scrollElementsMargin.left + scroller.h + layoutParams.leftMargin
                                : layoutWidth - scrollElementsMargin.right - scroller.h - layoutParams.rightMargin
                                    - measuredWidth;
                        int measuredHeightFull;
                        // The horizontal gravity bits pick how much of l's measured height to
                        // subtract from the top. CENTER_HORIZONTAL subtracts half (30 for a height
                        // of 60), RIGHT subtracts all of it, and anything else subtracts 0.
                        switch (layoutParams.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                            case Gravity.CENTER_HORIZONTAL:
                                measuredHeightFull = measuredHeight / 2;
                                break;
                            case Gravity.RIGHT:
                                measuredHeightFull = measuredHeight;
                                break;
                            case Gravity.LEFT:
                            default:
                                measuredHeightFull = 0;
                        }
                        int offset;
                        // The vertical gravity bits pick a point within k's i-high span. For
                        // CENTER_VERTICAL with a top padding of 10, i of 100 and a bottom padding
                        // of 20, the offset is 10 + 70 / 2 = 45.
                        switch (layoutParams.gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                            case Gravity.CENTER_VERTICAL: {
                                int paddingTop = scroller.k.getPaddingTop();
                                offset = paddingTop + (scroller.i - paddingTop - scroller.k.getPaddingBottom()) / 2;
                                break;
                            }
                            case Gravity.BOTTOM:
                                offset = scroller.i - scroller.k.getPaddingBottom();
                                break;
                            case Gravity.TOP:
                            default:
                                offset = scroller.k.getPaddingTop();
                        }
                        top = top + offset - measuredHeightFull;
                        // Ranges.clamp is given the lowest and the highest top that keep l inside
                        // the top and bottom margins and its own layout margins.
                        top = Ranges.clamp(top,
                                scrollElementsMargin.top + layoutParams.topMargin,
                                layoutHeight - scrollElementsMargin.bottom - layoutParams.bottomMargin - measuredHeight);
                        right = left + measuredWidth;
                        bottom = top + measuredHeight;
                        // l's final bounds come from the clamped top and its measured width and
                        // height.
                        scroller.d(scroller.l, left, top, right, bottom);
                    }
                }
            }
        }

    }
}
