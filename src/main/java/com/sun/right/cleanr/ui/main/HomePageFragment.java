/*
 * Shows the home screen: a list of feature entries plus fixed buttons for junk cleaning, virus
 * checking, large files and video compression. Every entry point passes the same gate. If the
 * feature is not unlocked, it opens the purchase screen with a source tag; if permissions are
 * missing, it opens the permission screen; otherwise it records "index" as the entry point and
 * starts the feature. Once permissions are granted, onResume starts a one-time chain of background
 * scans. The large-file, picture and app entries stay inert until their scans report completion,
 * which is tracked in boolean fields shared by the scan callbacks and the click handlers.
 */
package com.sun.right.cleanr.ui.main;

import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseFragment;
import com.sun.right.cleanr.databinding.FragmentHomepage2Binding;
import com.sun.right.cleanr.net.api.FunAuthorityApi;
import com.sun.right.cleanr.statistical.Analytics;
import com.sun.right.cleanr.statistical.Constant;
import com.sun.right.cleanr.ui.apk.AppControlActivity;
import com.sun.right.cleanr.ui.apk.PreloadApkFileManager;
import com.sun.right.cleanr.ui.core.CoreScanListener;
import com.sun.right.cleanr.ui.download.DownloadCleanActivity;
import com.sun.right.cleanr.ui.duplicate.DuplicateFileActivity;
import com.sun.right.cleanr.ui.duplicate.DuplicateFileManager;
import com.sun.right.cleanr.ui.junk.JunkCleanActivity;
import com.sun.right.cleanr.ui.junk.JunkCleanManager;
import com.sun.right.cleanr.ui.large.LargeFileActivity;
import com.sun.right.cleanr.ui.large.PreloadLargeFileManager;
import com.sun.right.cleanr.ui.main.data.HomeFunBean;
import com.sun.right.cleanr.ui.picture.PictureActivity;
import com.sun.right.cleanr.ui.picture.PreloadPictureFileManager;
import com.sun.right.cleanr.ui.special.SpecialCleanActivity;
import com.sun.right.cleanr.ui.special.deep.WechatDeepFileManager;
import com.sun.right.cleanr.ui.splash.PermitsActivity;
import com.sun.right.cleanr.ui.subscribe.GoodsActivity;
import com.sun.right.cleanr.ui.videocompress.VideoCompressActivity;
import com.sun.right.cleanr.ui.videocompress.VideoCompressManager;
import com.sun.right.cleanr.ui.virus.VirusActivity;
import com.sun.right.cleanr.util.Session;
import com.sun.right.cleanr.util.ToastUtils;
import com.sun.right.cleanr.util.thread.HandlerManager;

import java.util.List;

/**
 * 任务：显示首页内容
 */

public class HomePageFragment extends BaseFragment<FragmentHomepage2Binding, HomoPagePresenter> {
    private final String TAG = HomePageFragment.class.getSimpleName();
    private HomeFunAdapter homeFunAdapter;
    /**
     * Guards preLoad so the scan chain starts only once per fragment instance, even though
     * onResume runs many times.
     */
    private boolean isPreloaded = false;
    /**
     * Set by the large-file scan callback. Until then, taps on the large-file button do nothing.
     */
    private boolean isLargeFileClickable = false;
    /**
     * Set when the app-package preload finishes; it gates the app-management entry.
     */
    private boolean isApkClickable = false;
    /**
     * Starts true and is cleared only when the scan reports zero files while the page is usable. A
     * scan with results, or one that finishes on an unusable page, leaves it true.
     */
    private boolean hasLagerFile = true;  //是否有大文件
    /**
     * Set when the picture preload finishes; it gates the picture entry.
     */
    private boolean isPictureFileClickable = false;
    @Override
    protected HomoPagePresenter getPresenter() {
        return new HomoPagePresenter();
    }

    @Override
    protected FragmentHomepage2Binding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Always inflates without attaching to the container; the attachToRoot argument is
        // ignored.
        return FragmentHomepage2Binding.inflate(inflater,container,false);
    }

    @Override
    protected void initView() {
        homeFunAdapter = new HomeFunAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // A vertical linear list. The adapter supplies the rows, and initData fills it with data.
        mBinding.funRecycler.setLayoutManager(manager);
        mBinding.funRecycler.setAdapter(homeFunAdapter);
        // Chooses the action by the bean's type, not by its position, so reordering the list does
        // not change what each row opens.
        homeFunAdapter.setOnItemClickListener((adapter, view, i) -> {
            HomeFunBean bean = (HomeFunBean) adapter.getData().get(i);
            // Each case checks the feature's power number first and permissions second. A break
            // leaves the switch without navigating, so a failed check never falls through to
            // another feature.
            switch (bean.getType()){
                case 1:  //下载清理
                    // A locked feature sends the user to the purchase screen, tagged with this
                    // feature's source string, instead of opening it.
                    if (!FunAuthorityApi.FunAuthority.isPower(5)){
                        GoodsActivity.jumpActivity(getActivity(),"down");
                        break;
                    }
                    if (!mPresenter.isGranted(getContext())){
                        PermitsActivity.jumpActivity(getCurrentActivity());
                        break;
                    }
                    // Records the launch source in a shared static field just before navigating.
                    Constant.functionEntry = "index";
                    DownloadCleanActivity.startMe(getCurrentActivity());
                    break;
                case 2:  //图片
                    if (!FunAuthorityApi.FunAuthority.isPower(6)){
                        GoodsActivity.jumpActivity(getActivity(),"img");
                        break;
                    }
                    if (!mPresenter.isGranted(getContext())){
                        PermitsActivity.jumpActivity(getCurrentActivity());
                        break;
                    }
                    // Even with power and permission, the picture screen opens only after the
                    // picture preload has finished; earlier taps are silently ignored.
                    if(isPictureFileClickable) {
                        Constant.functionEntry = "index";
                        PictureActivity.jumpActivity(getCurrentActivity());
                    }
                    break;
                case 3:  //软件应用
                    if (!FunAuthorityApi.FunAuthority.isPower(7)){
                        GoodsActivity.jumpActivity(getActivity(),"app");
                        break;
                    }
                    if (!mPresenter.isGranted(getContext())){
                        PermitsActivity.jumpActivity(getCurrentActivity());
                        break;
                    }
                    // Same rule as pictures: the app screen waits for the app-package preload to
                    // set isApkClickable.
                    if (isApkClickable) {
                        Constant.functionEntry = "index";
                        AppControlActivity.jumpActivity(getCurrentActivity());
                    }
                    break;
                // Types 4 and 5 both open SpecialCleanActivity and differ only in its mode
                // argument, 1 here and 0 below.
                case 4:
                    if (!FunAuthorityApi.FunAuthority.isPower(8)){
                        GoodsActivity.jumpActivity(getActivity(),"qq");
                        break;
                    }
                    if (!mPresenter.isGranted(getContext())){
                        PermitsActivity.jumpActivity(getCurrentActivity());
                        break;
                    }
                    Constant.functionEntry = "index";
                    SpecialCleanActivity.startMe(getCurrentActivity(), 1);
                    break;
                case 5:
                    if (!FunAuthorityApi.FunAuthority.isPower(9)){
                        GoodsActivity.jumpActivity(getActivity(),"wechat");
                        break;
                    }
                    if (!mPresenter.isGranted(getContext())){
                        PermitsActivity.jumpActivity(getCurrentActivity());
                        break;
                    }
                    Constant.functionEntry = "index";
                    SpecialCleanActivity.startMe(getCurrentActivity(), 0);
                    break;
                case 6:
                    //查重功能
                    if (!FunAuthorityApi.FunAuthority.isPower(10)){
                        GoodsActivity.jumpActivity(getActivity(),"same");
                        break;
                    }
                    if (!mPresenter.isGranted(getContext())){
                        PermitsActivity.jumpActivity(getCurrentActivity());
                        break;
                    }
                    Constant.functionEntry = "index";
                    DuplicateFileActivity.jumpActivity(getCurrentActivity());
                    break;
                // Unknown types do nothing.
                default:
                    break;
            }
        });

        // The fixed buttons use return instead of break but follow the same order: unlock check
        // first, then permissions.
        mBinding.btnClear.setOnClickListener(view -> {
            if (!FunAuthorityApi.FunAuthority.isPower(1)){
                GoodsActivity.jumpActivity(getActivity(),"clean");
                return ;
            }
            if (!mPresenter.isGranted(getContext())){
                PermitsActivity.jumpActivity(getCurrentActivity());
                return;
            }
            Constant.functionEntry = "index";
            startActivity(new Intent(getCurrentActivity(), JunkCleanActivity.class));
        });


        mBinding.virusLayout.setOnClickListener(view -> {
            if (!FunAuthorityApi.FunAuthority.isPower(2)){
                GoodsActivity.jumpActivity(getActivity(),"virus");
                return ;
            }
            if (!mPresenter.isGranted(getContext())){
                PermitsActivity.jumpActivity(getCurrentActivity());
                return;
            }
            Constant.functionEntry = "index";
            VirusActivity.jumpActivity(getCurrentActivity());
        });

        mBinding.bigfileLayout.setOnClickListener(view -> {
            if (!FunAuthorityApi.FunAuthority.isPower(3)){
                GoodsActivity.jumpActivity(getActivity(),"phone");
                return ;
            }
            if (!mPresenter.isGranted(getContext())){
                PermitsActivity.jumpActivity(getCurrentActivity());
                return;
            }
            // Taps are ignored until the large-file scan finishes. After that, a scan that found
            // nothing shows a toast instead of opening the screen.
            if(isLargeFileClickable) {
                if (!hasLagerFile){
                    ToastUtils.showShort(getString(R.string.large_file_control_title_2));
                    return;
                }
                Constant.functionEntry = "index";
                LargeFileActivity.jumpActivity(getCurrentActivity());
            }
        });

        mBinding.compressLayout.setOnClickListener(view -> {
            if (!FunAuthorityApi.FunAuthority.isPower(4)){
                GoodsActivity.jumpActivity(getActivity(),"video");
                return ;
            }
            if (!mPresenter.isGranted(getContext())){
                PermitsActivity.jumpActivity(getCurrentActivity());
                return;
            }
            Constant.functionEntry = "index";
            VideoCompressActivity.jumpActivity(getActivity());
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Permission may be granted on PermitsActivity while this page is hidden, so the check
        // runs on every resume. isPreloaded keeps the chain from starting twice.
        if(mPresenter.isGranted(getContext())&&!isPreloaded){
            preLoad();
        }
        // Logged on every resume, not only the first time the page is shown.
        Analytics.trackHomeShow();
    }

    @Override
    protected void initData() {
        // Needs the adapter created in initView, because the list is handed to it directly.
        List<HomeFunBean> list = mPresenter.getList(getContext());
        homeFunAdapter.setList(list);
    }
    private void preLoad(){
        // Set before any scan starts, so later resumes skip preLoad even while the scans are still
        // running.
        isPreloaded = true;
        // Initializes the junk-cleaning SDK with the application context from Session and the
        // current activity before its progress listener is registered.
        JunkCleanManager.Instance(getContext()).initCleanSdk((Application) Session.getInstance().getContext(),getCurrentActivity());
        // Progress arrives as a two-element string array, value then unit. It is posted through
        // HandlerManager.mainRun before any view is touched.
        JunkCleanManager.Instance(getContext())
                .setOnScanJunkChange(ss -> HandlerManager.mainRun(() -> {
                    //页面不可用时不更新显示
                    if (!isActivityEnable()) return;
                    mBinding.garbageValue.setText(ss[0]);
                    mBinding.garbageUnit.setText(ss[1]);
                }));
        // The scans run in a chain: duplicates, then large files, then pictures, then the video
        // list, then WechatDeepFileManager's deep file search. Each stage is set up inside the
        // previous stage's finish callback, and each listener is set before its matching scan is
        // started.
        DuplicateFileManager.get().setListener(new CoreScanListener() {
            @Override
            public void finish() {
                PreloadLargeFileManager.getInstance().setListener(new CoreScanListener() {
                    @Override
                    public void finish() {
                        PreloadPictureFileManager.getInstance().setListener(new CoreScanListener() {
                            @Override
                            public void finish() {
                                VideoCompressManager.get().setListener(new CoreScanListener() {
                                    @Override
                                    public void finish() {
                                        WechatDeepFileManager.Instance(getCurrentActivity()).findDeepFile(getCurrentActivity());
                                    }
                                });
                                // The result lambda does nothing; completion is handled by the
                                // listener registered just above.
                                VideoCompressManager.get().getVideoListAsyn(beans -> {});
                            }
                        });
                        PreloadPictureFileManager.getInstance().preloadPictureFile(new PreloadPictureFileManager.PreloadPictureFileListener() {
                            @Override
                            public void onScanFinished() {
                                // Only flips the flag and touches no views, so no page check is
                                // made here.
                                isPictureFileClickable = true;
                            }
                        });
                    }
                });
                PreloadLargeFileManager.getInstance().preloadLargerFile(new PreloadLargeFileManager.PreloadLargerFileListener() {
                    @Override
                    public void onScanFinished(int totalCount) {
                        // Clickability is set before the page check, so a scan that ends while the
                        // page is gone still unlocks the button. For example, totalCount 0 on a
                        // live page makes the button show the toast, while totalCount 12 leaves it
                        // opening LargeFileActivity.
                        isLargeFileClickable = true;
                        if (!isActivityEnable()) return;
                        if(totalCount<=0) hasLagerFile = false;
                    }
                });
            }
        });
        // Starts the chain. It passes null for the result callback because completion is handled
        // by the listener set above.
        DuplicateFileManager.get().getDuplicateListAsyn(null);
        // Runs alongside the chain rather than inside it, and unlocks the app-management entry
        // when it is done.
        PreloadApkFileManager.getInstance().preloadApkList(getContext(), new PreloadApkFileManager.PreloadApkFileListener() {
            @Override
            public void onScanFinished() {
                isApkClickable = true;
            }
        });
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        // Builds on the base status-bar configuration and uses ImmersionBar's titleBar so the
        // toolbar sits clear of the status bar.
        return super.createStatusBarConfig().titleBar(mBinding.toolbar);
    }
}
