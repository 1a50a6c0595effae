/*
 * Runs a multi-step document scan over a live camera preview: each preview frame becomes a TGFrame
 * and is fed to a ToygerScanDocService, whose callbacks report lifecycle events, per-frame state
 * and captured images. A ScanTaskMgr walks an ordered list of task configurations, taken from the
 * current page's remote module or from the built-in JSON default. configAlgo pushes a task's
 * settings to the service only after the service has raised event code 1 and the mask's scan angle
 * equals the task's rotationAngle. Each capture advances to the next task, optionally after
 * showing the captured frame, and when the manager reports all tasks done the scan blob is built
 * and uploaded. Dialogs handle timeouts, background interruption and retry exhaustion.
 */
package com.drabelio.android.phone.zdoc.fragment;

import android.content.DialogInterface;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.security.bio.service.BioUploadResult;
import com.alipay.mobile.security.faceauth.model.DetectTimerTask;
import com.alipay.zoloz.config.ConfigCenter;
import com.alipay.zoloz.hardware.camera.CameraData;
import com.alipay.zoloz.hardware.camera.impl.AndroidImpl;
import com.alipay.zoloz.hardware.camera.widget.CameraSurfaceView;
import com.alipay.zoloz.toyger.algorithm.TGFrame;
import com.alipay.zoloz.toyger.doc.ToygerDocAttr;
import com.alipay.zoloz.toyger.doc.ToygerDocBlobConfig;
import com.alipay.zoloz.toyger.doc.ToygerDocCallback;
import com.alipay.zoloz.toyger.doc.ToygerDocState;
import com.alipay.zoloz.toyger.doc.ToygerScanDocService;
import com.drabelio.android.phone.zdoc.R;
import com.drabelio.android.phone.zdoc.mgr.ScanTaskMgr;
import com.drabelio.android.phone.zdoc.module.AlgorithmModule;
import com.drabelio.android.phone.zdoc.module.CollModule;
import com.drabelio.android.phone.zdoc.module.DocModule;
import com.drabelio.android.phone.zdoc.module.ScanTaskConfig;
import com.drabelio.android.phone.zdoc.module.UploadModule;
import com.drabelio.android.phone.zdoc.presenter.ControlPanelPresenter;
import com.drabelio.android.phone.zdoc.ui.ScanMaskView;
import com.drabelio.android.phone.zdoc.ui.ScanMessageView;
import com.drabelio.android.phone.zdoc.ui.UIState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the ScanTaskMgr listener for the all-tasks-done signal and as the ScanMaskView listener
 * for frame-point changes. Work that comes from service callbacks or delayed handlers is posted to
 * the UI thread, and configAlgo and updateUI synchronize on this instance.
 */
public class ZdocScanTasksFragment extends BaseDocFragment
        implements ScanTaskMgr.ScanTaskListener, ScanMaskView.RectPointsChangeListener {
    private final String TAG = ZdocScanTasksFragment.class.getName();

    /**
     * Milliseconds per second, used to turn the configured scan timeout into a timer duration, for
     * example 30 seconds becomes 30000 ms.
     */
    private static final int TIME_SECOND = 1000;
    /**
     * Created in initAlgorithm, then released and set to null in onDestroy, so every use checks it
     * for null first.
     */
    private ToygerScanDocService mToygerDocService;
    private Rect mCurrentRegion;
    private DetectTimerTask mDetectTimerTask;

    private AlgorithmModule mAlgorithmModule;
    private UploadModule mUploadModule;

    private ScanTaskMgr scanTaskMgr;
    private ControlPanelPresenter controlPanelPresenter;
    private ScanMaskView scanMaskView;

    /**
     * Set true by service event code 1 and false by event code -4 or by onDestroy; both configAlgo
     * and performConfigAlgo return false while it is false.
     */
    private boolean isAlgorithmStarted = false;
    /**
     * Read only in handleCapture, where a true value resets the service and clears the flag.
     */
    private boolean isCompleted = false;
    private boolean isGetPreviewingImg = false;

    /**
     * Fallback task list, used when the current page module supplies no scanAlgorithm list. Its
     * tasks run in order: docimage, flashimage, angleimage. rotationAngle is matched against the
     * mask's scan angle, showDuration sets the delay after a capture, and useFlash goes to the
     * presenter when a task finishes.
     */
    private String scanAlgo = "[\n" +
            "        {\n" +
            "          \"subType\": \"docimage\",\n" +
            "          \"plateType\": \"vertical\",\n" +
            "          \"useFlash\": false,\n" +
            "          \"rotationMode\": \"LR\",\n" +
            "          \"showDuration\": 0,\n" +
            "          \"guideStayTime\": 5000,\n" +
            "          \"rotationAngle\": 30,\n" +
            "          \"boundaryThreshold\": 0.7,\n" +
            "          \"faceROI\":{\"top\":0.1, \"left\":0.2,\"bottom\":0.6,\"right\":1}\n" +
            "          //边界阈值：判断边界对齐使用的阈值。0~1。\n" +
            "        },\n" +
            "        {\n" +
            "          \"subType\": \"flashimage\",\n" +
            "          \"plateType\": \"vertical\",\n" +
            "          \"useFlash\": true,\n" +
            "          \"showDuration\": 2000,\n" +
            "          \"boundaryThreshold\": 0.7,\n" +
            "          \n" +
            "        },\n" +
            "        {\n" +
            "          \"subType\": \"angleimage\",\n" +
            "          \"plateType\": \"vertical\",\n" +
            "          \"rotationMode\": \"UD\",\n" +
            "          \"rotationAngle\": 8,\n" +
            "          \"useFlash\": false,\n" +
            "          \"showDuration\": 2000,\n" +
            "          \"boundaryThreshold\": 0.7,\n" +
            "          \n" +
            "        }\n" +
            "      ]";

    /**
     * Set from performConfigAlgo's result inside configAlgo and cleared by retry; onEvent,
     * onPointsChange and onDestroy check it so they do not push the same configuration twice.
     */
    private boolean haveConfigAlgo = false;//是否已针对当前任务提交了算法配置

    /**
     * Holds the last image delivered by the service's onComplete. onPreviewFrame shows it in place
     * of a live frame, and handleSuccContinue clears it.
     */
    private TGFrame currTgFrame = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        // The presenter drives the task hints and the mask. The casts require the message view to
        // be a ScanMessageView and the camera interface to be an AndroidImpl.
        controlPanelPresenter = new ControlPanelPresenter();
        scanMaskView = mRootView.findViewById(R.id.layout_mask_view);
        controlPanelPresenter
                .initView((ScanMessageView) mMessageView, scanMaskView, (AndroidImpl) mCameraInterface);
        // Registers this fragment so the mask calls onPointsChange when the document frame moves
        // or a left/right correction ends.
        scanMaskView.setAngleCalcListener(this);
    }

    /**
     * Called from onCameraInit. Without camera permission no tasks are parsed and no service is
     * created, so mToygerDocService stays null and onPreviewFrame never scans.
     */
    private void initScan() {
        scanTaskMgr = new ScanTaskMgr();
        scanTaskMgr.setScanTaskListener(this);
        if (hasCameraPermission()) {
            // Any failure while reading the current page's list, such as an index out of range, is
            // swallowed, and the built-in scanAlgo stays in use.
            try {
                List<ScanTaskConfig> strategyList = mZdocRemoteConfig.getModules()
                        .get(mCurrentPageNumberIndex).getScanAlgorithm();
                if (strategyList != null) {
                    scanAlgo = JSON.toJSONString(strategyList);
                }
            } catch (Exception e) {

            }

            // Parsing must happen before initAlgorithm, because the service's start event calls
            // configAlgo, which reads the parsed tasks.
            scanTaskMgr.parseAlgoConfig(scanAlgo);
            initAlgorithm();
        }
    }

    /**
     * 上锁，为当前扫描任务配置算法
     */
    private synchronized boolean configAlgo() {
        // A true result means a task is active, either configured or waiting for the angle to
        // match. A false result means the prerequisites are missing or no task remains, and
        // handleScanTaskOK uses that to switch to UPLOADING.
        if (scanMaskView == null || scanMaskView.getDocFramePoints() == null || mToygerDocService == null) {
            return false;
        }

        if (!isAlgorithmStarted) {
            return false;
        }

        // An index of -1 means no task has started yet, so the manager is advanced to the first
        // task and its start is recorded.
        if (scanTaskMgr.getCurrTaskIndex() == -1) {
            scanTaskMgr.loopTasks();
            mRecordManager
                    .recordScanTaskStart(scanTaskMgr.getCurrTaskIndex(), scanTaskMgr.getCurrTaskAlgoConfigStr());
        }

        boolean hasNextTask = scanTaskMgr.hasNextTask();

        if (hasNextTask) {
            // configAlgo can run from a service callback, so the change to the task UI is posted
            // to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    controlPanelPresenter.changeTaskUI(scanTaskMgr.getCurrTaskAlgoConfig());
                }
            });
        } else {
            return false;
        }
        // Configuration is sent only when the mask angle equals the task's rotationAngle. For the
        // default docimage task (30), any other angle returns true and leaves haveConfigAlgo
        // unchanged, and a later onPointsChange tries again.
        if (scanMaskView.getScanAngle() == scanTaskMgr.getCurrTaskAlgoConfig().rotationAngle) {
            haveConfigAlgo = performConfigAlgo();
            return haveConfigAlgo;
        }

        return true;
    }

    /**
     * Builds the algorithm config string, the blob config and a bioParam map with the public key,
     * the mapped frame points and their bounding rect. It returns true only if the service's
     * config call was made.
     */
    private boolean performConfigAlgo() {
        if (!isAlgorithmStarted) {
            return false;
        }
        float[] points;
        Map<String, Object> bioParam = new HashMap<>();
        String algoConfig = scanTaskMgr.getCurrTaskAlgoConfigStr();
        String blobConfig = buildToygerBlobConfig(algoConfig);
        if (null != mUploadManager) {
            bioParam.put("pubkey", mUploadManager.getmPublicKey());
        }
        if (scanMaskView.getDocFramePoints() != null && mToygerDocService != null) {
            // Points are normalized to the preview image first, and the bounding rect is then
            // derived from those normalized values.
            points = mappingToPic(scanMaskView.getDocFramePoints());
            bioParam.put("docFrameRect", mappingToRect(points));
            bioParam.put("docFramePoints", points);
            mToygerDocService.config(algoConfig, blobConfig, bioParam);
            return true;
        }
        return false;
    }

    /**
     * Reads the eight floats as four normalized (x, y) corners in the order leftTop, rightTop,
     * rightBottom, leftBottom. It scales x by the short preview edge and y by the long edge and
     * returns their axis-aligned bounding box. For a 1280x720 preview with leftTop (0.1,0.2),
     * rightTop (0.9,0.18), rightBottom (0.88,0.82) and leftBottom (0.12,0.8), the result is
     * Rect(72, 230, 648, 1049).
     */
    public Rect mappingToRect(float[] points) {
        int height = CameraSurfaceView.getCameraImpl(getActivity()).getPreviewHeight();
        int width = CameraSurfaceView.getCameraImpl(getActivity()).getPreviewWidth();
        // After the swap, x always spans the short side and y the long side, whichever way the
        // preview reports its size.
        if (height >= width) { //保证height为较短边
            int t = height;
            height = width;
            width = t;
        }
        PointF leftTop = new PointF(points[0], points[1]);
        PointF rightTop = new PointF(points[2], points[3]);
        PointF rightBottom = new PointF(points[4], points[5]);
        PointF leftBottom = new PointF(points[6], points[7]);
        return new Rect((int) (Math.min(leftTop.x, leftBottom.x) * height), (int) (Math.min(leftTop.y, rightTop.y) * width),
                (int) (Math.max(rightTop.x, rightBottom.x) * height), (int) (Math.max(leftBottom.y, rightBottom.y) * width));
    }

    /**
     * 把取景框上的点映射为预览图像上的归一化坐标
     */
    public float[] mappingToPic(float[] docFramePoints) {
        int cameraHeight = CameraSurfaceView.getCameraImpl(getActivity()).getPreviewHeight();
        int cameraWidth = CameraSurfaceView.getCameraImpl(getActivity()).getPreviewWidth();
        if (cameraHeight >= cameraWidth) { //保证cameraHeight为较短边
            int t = cameraHeight;
            cameraHeight = cameraWidth;
            cameraWidth = t;
        }
        // The mask is taken to be centered in the surface, so half the size difference on each
        // axis (integer division) gives the offset from mask coordinates to surface coordinates.
        int surfaceHeight = mCameraSurfaceView.getHeight();
        int surfaceWidth = mCameraSurfaceView.getWidth();
        float scale = (float) cameraHeight / surfaceWidth;
        int maskSizeWidth = mDefaultMaskView.getWidth();
        int maskSizeHeight = mDefaultMaskView.getHeight();
        int dx = (surfaceWidth - maskSizeWidth) / 2;
        int dy = (surfaceHeight - maskSizeHeight) / 2;
        // The output keeps the same corner order as the input, which is the order mappingToRect
        // reads.
        float[] mappedPoints = new float[8];
        mappedPoints[0] = (docFramePoints[0] + dx) * scale / cameraHeight;
        mappedPoints[1] = (docFramePoints[1] + dy) * scale / cameraWidth;
        mappedPoints[2] = (docFramePoints[2] + dx) * scale / cameraHeight;
        mappedPoints[3] = (docFramePoints[3] + dy) * scale / cameraWidth;
        mappedPoints[4] = (docFramePoints[4] + dx) * scale / cameraHeight;
        mappedPoints[5] = (docFramePoints[5] + dy) * scale / cameraWidth;
        mappedPoints[6] = (docFramePoints[6] + dx) * scale / cameraHeight;
        mappedPoints[7] = (docFramePoints[7] + dy) * scale / cameraWidth;

        return mappedPoints;
    }

    /**
     * Parses the current task's JSON into a ToygerDocBlobConfig, fills in the ratio, page number,
     * public key (when an upload manager exists) and the current page's docType, then serializes
     * it back to JSON.
     */
    private String buildToygerBlobConfig(String configStr) {
        ToygerDocBlobConfig blobConfig = JSON.parseObject(configStr, ToygerDocBlobConfig.class);
        blobConfig.ratio = mZdocRemoteConfig.getRatio();
        blobConfig.pageNo = mCurrentPageNumber;
        if (null != mUploadManager) {
            blobConfig.pubkey = mUploadManager.getmPublicKey();
        }
        blobConfig.docType = mZdocRemoteConfig.getModules().get(mCurrentPageNumberIndex)
                .getColl()
                .getDocType();

        return JSON.toJSONString(blobConfig);

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_zdoc_scan;
    }

    /**
     * When the fragment comes back while still SCANNING and no dialog is showing, it switches to
     * ALERT and asks the user. Retry, recorded as 1, returns to SCANNING; exit, recorded as 0,
     * responds with code 202.
     */
    @Override
    public void onRestart() {
        super.onRestart();

        if (mCurrentState == UIState.SCANNING) {
            if (mDialogHelper != null && !mDialogHelper.isShowing()) {
                updateUI(UIState.ALERT);
                mRecordManager.recordAlertAppear("backstage_interrupt");
                mDialogHelper.alert(getString(R.string.alert_interrupt_error_title),
                        getString(R.string.alert_interrupt_error_msg), getString(R.string.btn_retry),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mRecordManager.recordAlertChoose("backstage_interrupt",
                                        Integer.toString(1));
                                dialog.dismiss();
                                updateUI(UIState.SCANNING);
                            }
                        }, getString(R.string.btn_exit), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mRecordManager.recordAlertChoose("backstage_interrupt",
                                        Integer.toString(0));
                                dialog.dismiss();
                                responseWithCode(202, null);
                            }
                        });
            }
        }
    }

    /**
     * Rebuilds the algorithm and upload modules for the current page index. For any page after the
     * first it also reloads the task list and restarts scanning; this path relies on scanTaskMgr
     * already existing from initScan.
     */
    @Override
    public void formatConfigs() {
        super.formatConfigs();
        DocModule module = mZdocRemoteConfig.getModules().get(mCurrentPageNumberIndex);
        CollModule collModule = module.getColl();
        mAlgorithmModule = module.getAlgorithm();
        mAlgorithmModule.setAlgoType(collModule.getAlgoType());
        mUploadModule = new UploadModule();
        mUploadModule.setDocType(collModule.getDocType());
        mUploadModule.setPageNo(collModule.getPageNo());
        mUploadModule.setRatio(mZdocRemoteConfig.getRatio());

        if (mCurrentPageNumberIndex != 0) {
            List<ScanTaskConfig> strategyList = module.getScanAlgorithm();
            // If this page has no list of its own, the previous page's scanAlgo is reused.
            if (strategyList != null) {
                scanAlgo = JSON.toJSONString(strategyList);
            }
            // The reset comes before parsing so the task index goes back to -1; configAlgo then
            // starts the new page's first task and records it.
            scanTaskMgr.reset();
            scanTaskMgr.parseAlgoConfig(scanAlgo);
            configAlgo();
            updateUI(UIState.SCANNING);
        }
    }

    /**
     * Creates a timer of scanTimeout seconds. On each tick after it expires, it records the
     * overtime, a failed scan end and a retry, then offers a retry dialog while retries remain, or
     * calls failQuit.
     */
    private void initCountDownTimer() {
        int timeout = mZdocRemoteConfig.getModules().get(mCurrentPageNumberIndex).getColl()
                .getScanTimeout();
        mDetectTimerTask = new DetectTimerTask(timeout * TIME_SECOND);
        mDetectTimerTask.setTimerTaskListener(new DetectTimerTask.TimerListener() {
            @Override
            public void countdown(int i) {
                if (mDetectTimerTask != null && mDetectTimerTask.isTimeOut()) {
                    mRecordManager.recordOverTime();
                    mRecordManager.recordEndScan(false);
                    mRecordManager.retry();
                    if (mDialogHelper != null && !mDialogHelper.isShowing()) {
                        // With mMaxRetryTimes 2, the first two timeouts show the dialog (count 0,
                        // then 1, each raised by retry), and the third, at count 2, goes to
                        // failQuit.
                        if (mCurrentRetryTimes < mMaxRetryTimes) {
                            mRecordManager.recordAlertAppear("overtime_error");
                            mDialogHelper
                                    .alert(getString(R.string.alert_timeout_error_title),
                                            getString(R.string.alert_timeout_error_msg),
                                            getString(R.string.btn_retry),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    mCurrentRetryTimes++;
                                                    // The reset comes before start so the retried scan
                                                    // gets the full timeout again.
                                                    mDetectTimerTask.reset();
                                                    mDetectTimerTask.start();
                                                    mRecordManager
                                                            .recordAlertChoose("overtime_error",
                                                                    Integer.toString(1));
                                                    dialog.dismiss();
                                                    updateUI(UIState.SCANNING);
                                                }
                                            }, getString(R.string.btn_exit),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    mRecordManager
                                                            .recordAlertChoose("overtime_error",
                                                                    Integer.toString(0));
                                                    dialog.dismiss();
                                                    responseWithCode(203, null);
                                                }
                                            });
                        } else {
                            failQuit(null);
                        }
                    }
                }
            }
        });
    }

    /**
     * Scan setup waits until the camera is initialized, and the screen is kept on for the rest of
     * the scan.
     */
    @Override
    public void onCameraInit() {
        super.onCameraInit();
        initScan();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * The license is read from the biz config, and any exception leaves it null. The callback ties
     * the service into the flow: onComplete stores the image and advances tasks, onStateUpdated
     * refreshes the hints, and onEvent tracks start (1) and failure (-4).
     */
    private void initAlgorithm() {
        mToygerDocService = new ToygerScanDocService();
        Map<String, Object> toygerParams = new HashMap<>(3);
        toygerParams.put("pubkey", mUploadManager.getmPublicKey());
        String licenseStr = null;
        try {
            licenseStr = String.valueOf(ConfigCenter.getInstance().getBizConfig().get("toyger_license"));
        } catch (Exception e) {
            licenseStr = null;
        }
        mToygerDocService
                .init(getActivity().getApplicationContext(), licenseStr, new ToygerDocCallback() {
                    @Override
                    public boolean onComplete(int code, TGFrame capturedImageData) {
                        currTgFrame = capturedImageData;
                        handleScanTaskOK();
                        return true;
                    }

                    @Override
                    public boolean onStateUpdated(ToygerDocState toygerDocState,
                                                  ToygerDocAttr toygerDocAttr,
                                                  Map<String, Object> map) {
                        updateScanUI(toygerDocState, toygerDocAttr);
                        return true;
                    }

                    @Override
                    public boolean onEvent(int code, Map<String, Object> args) {
                        // Code 1 enables configuration and pushes the first task's settings if
                        // none were pushed yet.
                        if (code == 1) {
                            isAlgorithmStarted = true;
                            if (!haveConfigAlgo) configAlgo();
                            mRecordManager.recordStartScan();
                        } else if (code == -4) {
                            isAlgorithmStarted = false;
                            // The no-argument Handler binds to the calling thread's Looper; the
                            // system error alert is shown 300 ms later.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    alertSystemError();
                                }
                            }, 300);
                        }
                        return true;
                    }
                });

    }

    /**
     * Runs on the UI thread: it marks the current task finished and records its end, then moves on
     * to the next task either at once or after showDuration.
     */
    private void handleScanTaskOK() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (scanTaskMgr.getCurrTaskAlgoConfig() != null) {
                    controlPanelPresenter.updateTaskFinish(scanTaskMgr.getCurrTaskAlgoConfig().useFlash);
                    mRecordManager.recordScanTaskEnd(scanTaskMgr.getCurrTaskIndex(),
                            scanTaskMgr.getCurrTaskAlgoConfig().subType);
                    // A non-zero showDuration keeps the captured image on screen first. The value
                    // is taken as milliseconds, so 2000 means 2000 ms. After that the next task starts.
                    if (scanTaskMgr.getCurrTaskAlgoConfig().showDuration != 0) {
                        // mShowFrame makes the next preview callback draw currTgFrame.
                        mShowFrame = true;
                        updateUI(UIState.SCAN_TASK_OK);
                        int time = scanTaskMgr.getCurrTaskAlgoConfig().showDuration;
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scanTaskMgr.loopTasks();
                                mRecordManager.recordScanTaskStart(scanTaskMgr.getCurrTaskIndex(),
                                        scanTaskMgr.getCurrTaskAlgoConfigStr());
                                // If configAlgo returns false after the delay, the state stays
                                // SCAN_TASK_OK; only a true result returns to SCANNING.
                                if (configAlgo()) {
                                    mShowFrame = false;
                                    updateUI(UIState.SCANNING);
                                }
                            }
                        }, time);
                    } else {
                        // On the immediate path, a false result from configAlgo means no task
                        // remains, so the UI moves to UPLOADING.
                        scanTaskMgr.loopTasks();
                        mRecordManager.recordScanTaskStart(scanTaskMgr.getCurrTaskIndex(),
                                scanTaskMgr.getCurrTaskAlgoConfigStr());
                        if (configAlgo()) {
                            updateUI(UIState.SCANNING);
                        } else {
                            updateUI(UIState.UPLOADING);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onPreviewFrame(CameraData cameraData) {
        // The flag is cleared right after the image is shown, so the check below passes and this
        // same camera frame is also scanned.
        if (mShowFrame) {
            TGFrame tgFrame = currTgFrame == null ? createTGFrame(cameraData) : currTgFrame;
            showPreviewImg(tgFrame);
            mShowFrame = false;
        }
        // The preview size is recorded only for the first frame after needRecordImageSize is set.
        if (needRecordImageSize) {
            mRecordManager
                    .recordImageSize(cameraData.getPreviewWidth(), cameraData.getPreviewHeight());
            needRecordImageSize = false;
        }

        // Exceptions from building or scanning a frame are swallowed, so one bad frame does not
        // break the preview callback.
        try {
            if (!mShowFrame) {
                TGFrame frame = createTGFrame(cameraData);
                if (mToygerDocService != null) {
                    mToygerDocService.scan(frame);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 创建toygerFrame
     */
    @Override
    public TGFrame createTGFrame(CameraData cameraData) {
        // ByteBuffer.array() returns the buffer's backing array, so the frame uses the camera's
        // bytes without copying them; rotation comes from the camera view.
        TGFrame tgFrame = new TGFrame();
        tgFrame.data = cameraData.getColorData().array();
        tgFrame.width = cameraData.getColorWidth();
        tgFrame.height = cameraData.getColorHeight();
        tgFrame.frameMode = 0;
        final int rotation = CameraSurfaceView.getCameraImpl(getContext()).getCameraViewRotation();
        tgFrame.rotation = rotation;
        return tgFrame;
    }

    @Override
    public synchronized void updateUI(UIState state) {
        super.updateUI(state);
    }

    private void updateScanUI(final ToygerDocState scanState, final ToygerDocAttr scanAttr) {
        runOnUiThread(new Runnable() {
            public void run() {
                // Only frames in which a face or a document was detected update the presenter and
                // the per-frame record.
                if (scanState.hasFace || scanState.hasDoc) {
                    controlPanelPresenter.updateState(scanState);

                    if (mRecordManager != null) {
                        mRecordManager.recordOneFrameAlgoState(scanState);
                    }
                }
            }
        });
    }

    @Override
    public void upLoadImage() {
        super.upLoadImage();
    }

    @Override
    public void handleCapture() {
        super.handleCapture();
        // When the flag is set, the service is reset after the base capture so scanning starts
        // fresh.
        if (isCompleted) {
            isCompleted = false;
            if (null != mToygerDocService) {
                mToygerDocService.reset();
            }
        }
    }

    @Override
    public void handleUserConfirm() {
        super.handleUserConfirm();
    }

    /**
     * 管理弹框
     */
    @Override
    public void handleAlert(UIState curState) {
        super.handleAlert(curState);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any pending configuration is attempted before isAlgorithmStarted is cleared, because
        // performConfigAlgo refuses once that flag is false; the service is then released and set
        // to null so later frames skip scanning.
        if (!haveConfigAlgo) performConfigAlgo();
        isCompleted = false;
        isAlgorithmStarted = false;
        if (null != mToygerDocService) {
            mToygerDocService.release();
            mToygerDocService = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Positions the message view only once the window has focus and the activity is not
        // finishing, using the surface height and the mask's tips margin and invisible height.
        if (hasFocus && getActivity() != null && !getActivity().isFinishing()) {
            mMessageView.setUiLocation(mUiType, mDocType, mCurrentPageNumber, mCameraSurfaceView.getHeight()
                    , scanMaskView.getTipsBottomMargin(), scanMaskView.getInvisibleHeight());
        }
    }

    @Override
    public void onAllTaskDown() {
        // Builds the blob and switches to UPLOADING; the upload starts only if the blob produced
        // content.
        handleScanCompleted();
        if (mContent != null) {
            upLoadImage();
        }
    }

    private void handleScanCompleted() {
        mRecordManager.recordEndScan(true);
        updateUI(UIState.UPLOADING);
        buildRequest();
    }

    private void buildRequest() {
        // Passes the token and current retry count; content, isUTF8 and key are read from the
        // result, and a null result leaves the earlier values in place.
        Map<String, Object> resultMap = mToygerDocService.generateScanBlob(mBisToken, mCurrentRetryTimes, new HashMap<>());
        if (resultMap != null) {
            mContent = (byte[]) resultMap.get("content");
            mIsUTF8 = (Boolean) resultMap.get("isUTF8");
            mKey = (byte[]) resultMap.get("key");
        }
    }

    @Override
    public void onSurfaceDestroyed() {
        super.onSurfaceDestroyed();
    }

    @Override
    public void onPointsChange(boolean isLeftOrRight, float[] docFramePoints) {//角度矫正帧结束后可以配置算法
        // A left/right correction waits 300 ms and then configures the task only if nothing has
        // been pushed yet; any other point change re-sends the configuration with the new points.
        if (isLeftOrRight) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!haveConfigAlgo) configAlgo();
                }
            }, 300);
        } else performConfigAlgo();
    }

    /**
     * 重新开始扫描任务
     */
    @Override
    public void retry() {
        // The order matters: resetting the manager sets the index back to -1, and haveConfigAlgo
        // is cleared before configAlgo, so the first task restarts and the angle check runs again.
        scanTaskMgr.reset();
        mRecordManager.recordStartScan();
        scanMaskView.reset();
        updateUI(UIState.SCANNING);
        haveConfigAlgo = false;
        configAlgo();
    }

    @Override
    public void failQuit(final BioUploadResult uploadResult) {
        // Records the threshold events and shows a one-button dialog; confirming responds with
        // code 209 and passes along the given upload result, which may be null.
        mRecordManager.recordAlertAppear("overthreshold_error");
        mRecordManager.recordOverThreshold();
        if (null != mDialogHelper) {
            mDialogHelper
                    .alert(getString(R.string.alert_interrupt_error_title),
                            getString(R.string.zdoc_no_document_msg),
                            getString(R.string.zdoc_retry_max_got_it),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    mRecordManager
                                            .recordAlertChoose("overthreshold_error",
                                                    Integer.toString(1));
                                    responseWithCode(209, uploadResult);
                                }
                            }, null, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void handleSuccContinue() {
        super.handleSuccContinue();
        // Clearing the stored capture makes the next show use a live frame rather than the
        // previous page's image.
        currTgFrame = null;
    }
}
