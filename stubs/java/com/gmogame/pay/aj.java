// Stand-in for the gmogame billing SDK's other pay-result callback name (billing SDK stand-in
// that answers unpaid); same shape as com.gmogame.a.aj, so PayCore takes either.
package com.gmogame.pay;

public interface aj extends com.gmogame.a.aj {
}
