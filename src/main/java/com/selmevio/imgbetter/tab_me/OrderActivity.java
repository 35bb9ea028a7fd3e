/*
 * Shows a paged list of records fetched through NetManage.xiaoFeiJiLu, with pull to refresh and
 * load more, for users whose cached "login" flag is true. getOrderdata requests page 1 and builds
 * a new OrderAdapter over the returned items. Only once that first response arrives does it
 * install the refresh and load-more listener. Load more appends later pages into the same list the
 * adapter holds. The page field is shared by these callbacks and steps back by one when a
 * load-more request does not succeed. Without the login flag, onCreate opens LoginActivity, and
 * onRestart closes this screen if the flag is still false.
 */
package com.selmevio.imgbetter.tab_me;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmevio.imgbetter.R;
import com.selmevio.imgbetter.adapter.OrderAdapter;
import com.selrevan.adbase.load.BaseActivity;
import com.selmevio.imgbetter.baen.CostBean;
import com.selmevio.imgbetter.net.NetManage;
import com.selmevio.imgbetter.user.LoginActivity;
import com.selrevan.adbase.util.CacheUtils;
import com.selrevan.adbase.util.JsonUtil;
import com.githang.statusbar.StatusBarCompat;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity {

  @BindView(R.id.lin_back)
  LinearLayout linBack;
  @BindView(R.id.rcy_order)
  RecyclerView rcyOrder;
  @BindView(R.id.smrt)
  SmartRefreshLayout smrt;
  /**
   * Number of the last page requested. It is reset to 1 by each getOrderdata call and raised by
   * one before each load-more request.
   */
  private int page = 1;
  private boolean login;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_activity);
    ButterKnife.bind(this);
    StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
    // When the cached flag is false no request is made, and the user is sent to login instead.
    login = CacheUtils.getBoolean(this, "login");
    if (login) {
      getOrderdata();
    }else {
      Intent intent = new Intent(this, LoginActivity.class);
      // SINGLE_TOP stops a second LoginActivity from being started if one is already at the top of
      // the task.
      intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      startActivity(intent);
    }
  }


  private void getOrderdata() {
    // Always starts from the first page, so later load-more requests count on from 1.
    page = 1;
    NetManage.xiaoFeiJiLu(this, page + "", new Callback() {
      @Override
      public void onSuccess(HttpInfo info) throws IOException {
        CostBean costBean = JsonUtil.parseJsonToBean(info.getRetDetail(), CostBean.class);
        // On the first page, any code other than 200 closes the screen, as does a network failure
        // in onFailure below.
        if (costBean.getCode() != 200) {
          finish();
          return;
        }
        List<CostBean.DataDTO.ItemsDTO> items = costBean.getData().getItems();
        OrderAdapter orderAdapter = new OrderAdapter((ArrayList<CostBean.DataDTO.ItemsDTO>) items, OrderActivity.this);
        rcyOrder.setLayoutManager(new LinearLayoutManager(OrderActivity.this));
        rcyOrder.setAdapter(orderAdapter);
        //刷新相关配置
        smrt.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
          // Load more, for example after page 1: page becomes 2 and that page's items are appended
          // to items, the list the adapter shows. On a non-200 code or a failure, page drops back
          // to 1, so the next attempt asks for page 2 again.
          @Override
          public void onLoadmore(RefreshLayout refreshLayout) {
            page++;
            NetManage.xiaoFeiJiLu(OrderActivity.this, page + "", new Callback() {
              @Override
              public void onSuccess(HttpInfo info) throws IOException {
                CostBean costBean = JsonUtil.parseJsonToBean(info.getRetDetail(), CostBean.class);
                if (costBean.getCode() != 200) {
                  page--;
                  return;
                }
                List<CostBean.DataDTO.ItemsDTO> moreitems = costBean.getData().getItems();
                // Appends the new items in order to the list the adapter was built with, so
                // notifyDataSetChanged then shows them after the existing rows.
                for (int i = 0; i < moreitems.size(); i++) {
                  items.add(moreitems.get(i));
                }
                orderAdapter.notifyDataSetChanged();
              }

              @Override
              public void onFailure(HttpInfo info) throws IOException {
                page--;
              }
            });
            // This runs right after the request is sent, not from its callbacks, so the loading
            // indicator closes without waiting for the response.
            smrt.finishLoadmore();
          }

          @Override
          public void onRefresh(RefreshLayout refreshLayout) {
            // Refresh resets to page 1 and reruns getOrderdata. Once that response arrives,
            // getOrderdata sets a new adapter over the fresh first page.
            page = 1;
            getOrderdata();
            orderAdapter.notifyDataSetChanged();
            smrt.finishRefresh();
          }
        });
      }

      @Override
      public void onFailure(HttpInfo info) throws IOException {
        finish();
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Each resume with the flag set fetches page 1 again. This includes the first resume right
    // after onCreate, which has already started its own request.
    login = CacheUtils.getBoolean(this, "login");
    if (login) {
      getOrderdata();
    }
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // This local variable shadows the field. A user who comes back to this screen still not logged
    // in leaves it.
    boolean login = CacheUtils.getBoolean(this, "login");
    if (!login) {
      finish();
    }
  }

  @OnClick(R.id.lin_back)
  public void onViewClicked() {
    finish();
  }
}
