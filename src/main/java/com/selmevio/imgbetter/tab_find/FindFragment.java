/*
 * Shows the list of saved works. getdata reads each GreenBean through GreenDaoUtils, keeps those
 * whose file still exists with the newest first, and binds them to a new FindAdapter, switching
 * between the list and the empty-state view. A reload runs only while the shared findfragment
 * cache flag is true. onCreateView, setUserVisibleHint and onStart each check the flag and clear
 * it, so whichever sees it first reloads and the others skip. The options button on a row opens a
 * bottom popup for sharing or removing the entry, and sharing and openDatabase both need
 * MANAGE_EXTERNAL_STORAGE, which XXPermissions requests after an explanatory dialog.
 */
package com.selmevio.imgbetter.tab_find;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmevio.imgbetter.R;
import com.selrevan.adbase.load.BaseActivity;
import com.selmevio.imgbetter.app.MApplication;
import com.selmevio.imgbetter.greendao.GreenBean;
import com.selmevio.imgbetter.launcher.MainActivity;
import com.selmevio.imgbetter.tab_home.ui.FunctionResultActivity;
import com.selmevio.imgbetter.tab_me.PermissionActivity;
import com.selmevio.imgbetter.utils.GreenDaoUtils;
import com.selmevio.imgbetter.utils.PopWin;
import com.selrevan.adbase.util.CacheUtils;
import com.selrevan.adbase.util.ShareUtils;
import com.example.xts.greendaodemo.db.DaoMaster;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FindFragment extends Fragment {


    private RelativeLayout emptyView;
    private RecyclerView findFragmentRec;
    private FindAdapter findAdapter;
    private ImageView imgText;
    private boolean aga = true;
    private boolean o = true;
    private LinearLayout root;
    private TextView tvTit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_find, null);
        emptyView = view.findViewById(R.id.rec);
        findFragmentRec = view.findViewById(R.id.find_fragment_rec);
        imgText = view.findViewById(R.id.img_text);
        root = view.findViewById(R.id.lin);

        tvTit = view.findViewById(R.id.tv_tit);

        // The empty-state view starts hidden and the list shown; getdata decides which of them is
        // shown.
        emptyView.setVisibility(View.GONE);
        findFragmentRec.setVisibility(View.VISIBLE);
        // A true flag asks for a reload. Here getdata runs before the flag is cleared, while
        // setUserVisibleHint clears it first.
        boolean needRefresh = CacheUtils.getBoolean(getActivity(), "findfragment");
        Log.e("MotionScene", "onStart: " + needRefresh);

        if (needRefresh) {
            getdata();
            CacheUtils.setBoolean(getActivity(), "findfragment", false);

        }

        return view;
    }

    /**
     * Reloads on the same flag whenever the visibility hint changes; isVisibleToUser is only
     * logged, so a hide can trigger the reload too.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        boolean needRefresh = CacheUtils.getBoolean(getActivity(), "findfragment");
        Log.e("MotionScene", "setUserVisibleHint: " + needRefresh + isVisibleToUser);
        if (needRefresh) {
            CacheUtils.setBoolean(getActivity(), "findfragment", false);

            getdata();
        }

    }

    /**
     * Checks the flag once more, covering a return to this fragment after it was stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        boolean needRefresh = CacheUtils.getBoolean(getActivity(), "findfragment");
        Log.e("MotionScene", "onStart: " + needRefresh);

        if (needRefresh) {
            getdata();
            CacheUtils.setBoolean(getActivity(), "findfragment", false);

        }
    }

    /**
     * Needs the views that onCreateView sets. Each call builds a new adapter and layout manager,
     * so the listeners and the positions they get refer to this call's arrayList2.
     */
    private void getdata() {
        // With no session and the permission granted, openDatabase opens the database and calls getdata
        // itself. This call then continues, so the list is built twice.
        boolean noSession = MainActivity.getMainActivity().getDaoSession() == null;
        Log.e("MotionScene", "getdata: " + noSession);
        if (noSession) {
            openDatabase();
        }
        ArrayList<GreenBean> arrayList = GreenDaoUtils.queryAll();
        ArrayList<GreenBean> arrayList2 = new ArrayList<>();
        // A null or empty result skips the loop and leaves arrayList2 empty, which brings up the
        // empty view.
        if (arrayList != null && arrayList.size() > 0) {
            // newest entries first, only files that still exist
            for (int i = 0; i < arrayList.size(); i++) {
                // Walks from the end: stored [A, B, C] with B's file gone gives [C, A].
                GreenBean greenBean = arrayList.get(arrayList.size() - 1 - i);
                String path = greenBean.getPath();
                boolean exists = new File(path).exists();
                if (exists) {
                    arrayList2.add(greenBean);
                }
            }
        }
        Log.e("MotionScene", "getdata: " + arrayList2 + "l" + arrayList2.size());
        if (arrayList2.size() > 0) {
            emptyView.setVisibility(View.GONE);
            findFragmentRec.setVisibility(View.VISIBLE);

        } else {
            emptyView.setVisibility(View.VISIBLE);
            findFragmentRec.setVisibility(View.GONE);

        }
        // The adapter shares arrayList2 and the listeners below capture it, so po indexes this
        // filtered, newest-first list and not the stored order.
        findAdapter = new FindAdapter(getActivity(), arrayList2);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        findFragmentRec.setLayoutManager(linearLayoutManager);
        findFragmentRec.setAdapter(findAdapter);

        findAdapter.setOnitemclick(new FindAdapter.onitemclick() {
            @Override
            public void onitemclick(int po) {
                View inflate1 = LayoutInflater.from(getContext()).inflate(R.layout.findview_pop, null);
                PopWin popWin = new PopWin();
                // A new popup is built from a new inflation of findview_pop on each tap. Making it
                // focusable lets it take touches and keys while it is shown at the bottom of root.
                PopupWindow popWin1 = popWin.getPopWin(getContext(), inflate1, 1, getActivity().getWindow());
                popWin1.setFocusable(true);

                popWin1.showAtLocation(root, Gravity.BOTTOM, 0, 0);

                TextView tv_ = inflate1.findViewById(R.id.tv_);
                TextView tv_fenxiang = inflate1.findViewById(R.id.tv_fenxiang);
                TextView tvDelete = inflate1.findViewById(R.id.tv_delete);


                // The first popup option only dismisses the popup.
                tv_.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        popWin1.dismiss();
                    }
                });

                tv_fenxiang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BaseActivity) getActivity()).showLoading1();
                        // The loading indicator raised just before this is closed on every path
                        // below: cancel, grant, denial and the already-granted branch.
                        if (!XXPermissions.hasPermission(getActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                            ((BaseActivity) getActivity()).showInfoDialogper("使用此功能需要用到\n" + "\n" + "【 ① 外部存储管理：用于读取和存储文件。】" + "\n" + "\n" + "需要您授权并同意后才可以使用！", "取消", "授权", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((BaseActivity) getActivity()).closeLoading1();
                                    popWin1.dismiss();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The result arrives in a callback. On a grant, the file at po
                                    // is shared and the popup closes; on a denial, the popup is
                                    // left open while the no-permission dialog shows.
                                    XXPermissions.with(getActivity()).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermission() {
                                        @Override
                                        public void hasPermission(List<String> granted, boolean all) {
                                            ((BaseActivity) getActivity()).closeLoading1();
                                            popWin1.dismiss();
                                            File file2 = new File(arrayList2.get(po).getPath());
                                            ShareUtils.shareMsg(getActivity(), file2);

                                        }

                                        @Override
                                        public void noPermission(List<String> denied, boolean never) {
                                            ((BaseActivity) getActivity()).closeLoading1();
                                            showNoPermission("外部存储管理", never);
                                        }
                                    });
                                }
                            });
                        } else {
                            ((BaseActivity) getActivity()).closeLoading1();
                            File file2 = new File(arrayList2.get(po).getPath());
                            ShareUtils.shareMsg(getActivity(), file2);
                            popWin1.dismiss();
                        }
                    }
                });

                // Removal asks for confirmation first, and cancelling only closes the popup.
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BaseActivity) getContext()).showInfoDialog2("确认移除作品中的图片吗？", "取消", "确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popWin1.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // After deleting, getdata replaces findAdapter with a new adapter
                                // over a newly filtered list, so the notify call that follows
                                // reaches that new adapter.
                                GreenDaoUtils.deleteData(arrayList2.get(po));
                                getdata();
                                findAdapter.notifyDataSetChanged();
                                popWin1.dismiss();


                            }
                        });

                    }
                });
            }
        });

        findAdapter.setOnItemClick(new FindAdapter.onItemClick1() {
            @Override
            public void onitem1(int po) {
                Intent intent = new Intent(getActivity(), FunctionResultActivity.class);
                // po is the position in the filtered, newest-first list shown here, not in the
                // order GreenDaoUtils.queryAll returns.
                intent.putExtra("po", po);
                startActivity(intent);
            }
        });

    }


    /**
     * Builds the denial message and adds the "permanently" wording when never is true. The cancel
     * button has no listener, and the other button opens PermissionActivity.
     */
    public void showNoPermission(String permission, boolean never) {
        ((BaseActivity) getActivity()).showInfoDialogper("您已" + (never ? "永久" : "") + "拒绝【" + permission + "】权限，本功能暂不能使用，请点击【去授权】按钮，到权限列表页面开启！", "取消", "去授权", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PermissionActivity.class));
            }
        });
    }

    /**
     * Opens the database straight away when the permission is already granted. Otherwise a dialog
     * offers cancel, which shows the empty view, or grant, which runs initGreenDao.
     */
    public void askAndOpenDatabase() {

        if (!XXPermissions.hasPermission(getActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ((BaseActivity) getActivity()).showInfoDialogper("使用此功能需要用到\n" + "\n" + "【 ① 管理外部存储权限：用于读取、存储文件。】" + "\n" + "\n" + "需要您授权并同意后才可以使用！", "取消", "授权", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emptyView.setVisibility(View.VISIBLE);
                    findFragmentRec.setVisibility(View.GONE);

                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initGreenDao();
                }
            });
        } else {
            openDatabase();

        }
    }

    /**
     * Requests the permission; a grant leads to openDatabase and a refusal to the no-permission
     * dialog.
     */
    public void initGreenDao() {
        XXPermissions.with(getActivity()).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean all) {
                openDatabase();
            }

            @Override
            public void noPermission(List<String> denied, boolean never) {
                showNoPermission("管理外部存储", never);

            }
        });

    }

    /**
     * Does nothing without the permission. Otherwise it opens the database under the external storage
     * path, replaces the shared helper, master and session, then reloads.
     */
    public void openDatabase() {
        if (XXPermissions.hasPermission(getActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            // The database file sits at imgbetter/imgbetter.db under the external storage root,
            // and getWritableDatabase opens it, creating the database if it does not exist.
            MainActivity.mHelper = new DaoMaster.OpenHelper(getActivity(), Environment.getExternalStorageDirectory() + "/imgbetter/imgbetter.db") {};
            SQLiteDatabase db = MainActivity.mHelper.getWritableDatabase();
            // These statics are replaced on every call, so a session made earlier from the old
            // master is no longer the one MApplication holds.
            MApplication.mDaoMaster = new DaoMaster(db);
            MApplication.mDaoSession = MApplication.mDaoMaster.newSession();
            try {
                // Pauses the calling thread for 300 ms before the reload. An interrupt only prints
                // the stack trace, and the reload still runs.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            getdata();
        }


    }

}
