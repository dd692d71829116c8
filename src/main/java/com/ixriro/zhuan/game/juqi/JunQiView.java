package com.ixriro.zhuan.game.juqi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 军棋（翻棋）棋盘：4行6列，24个暗棋，红方是玩家，蓝方是电脑。
 * 每回合翻开一个暗棋，或把自己的明棋走一格（上下左右）去空格或吃对方的明棋。
 * 大吃小，同级同归于尽；炸弹与任何棋同归于尽；地雷只有工兵能挖；地雷、军旗不能走。
 * 扛到对方军旗，或对方无棋可走，即获胜。GameThread 负责电脑走棋和刷新棋盘。
 */
public class JunQiView extends View {
	/** 发给 handler 的结果 */
	public static final int WIN = 1;
	public static final int LOSE = 2;
	private static final int ROWS = 4;
	private static final int COLS = 6;
	// 棋子：正数红方（玩家），负数蓝方（电脑），0 为空格
	private static final int FLAG = 1, MINE = 2, BOMB = 3, GONGBING = 4;
	private static final String[] NAMES = { "", "军旗", "地雷", "炸弹", "工兵", "排长", "连长",
			"营长", "团长", "旅长", "师长", "军长", "司令" };

	private final int[][] board = new int[ROWS][COLS];
	private final boolean[][] open = new boolean[ROWS][COLS];
	private int selR = -1, selC = -1;
	private boolean myTurn = true;
	private int winner = 0;
	private long turnTime;
	private Handler handler;
	private final GameThread thread = new GameThread();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Random random = new Random();

	public JunQiView(Context context) {
		super(context);
	}

	public JunQiView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GameThread getThread() {
		return thread;
	}

	/** 胜负通过 handler 发出（what = WIN / LOSE） */
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/** 新开一局 */
	public synchronized void newGame() {
		List<Integer> pieces = new ArrayList<Integer>();
		for (int k = FLAG; k < NAMES.length; k++) {
			pieces.add(k);
			pieces.add(-k);
		}
		Collections.shuffle(pieces, random);
		for (int r = 0; r < ROWS; r++) {
			for (int c = 0; c < COLS; c++) {
				board[r][c] = pieces.get(r * COLS + c);
				open[r][c] = false;
			}
		}
		selR = selC = -1;
		myTurn = true;
		winner = 0;
		postInvalidate();
	}

	private float cell() {
		return Math.min(getWidth() / (float) COLS, (getHeight() - 120) / (float) ROWS);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		canvas.drawColor(Color.rgb(0xF5, 0xF0, 0xE1));
		float s = cell();
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(s / 4);
		for (int r = 0; r < ROWS; r++) {
			for (int c = 0; c < COLS; c++) {
				float x = c * s, y = r * s;
				int p = board[r][c];
				paint.setStyle(Paint.Style.FILL);
				if (p == 0) {
					paint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
				} else if (!open[r][c]) {
					paint.setColor(Color.rgb(0x77, 0x77, 0x77));
				} else {
					paint.setColor(p > 0 ? Color.rgb(0xD3, 0x2F, 0x2F) : Color.rgb(0x19, 0x76, 0xD2));
				}
				canvas.drawRect(x + 4, y + 4, x + s - 4, y + s - 4, paint);
				if (r == selR && c == selC) {
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(6);
					paint.setColor(Color.YELLOW);
					canvas.drawRect(x + 4, y + 4, x + s - 4, y + s - 4, paint);
				}
				if (p != 0) {
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(Color.WHITE);
					canvas.drawText(open[r][c] ? NAMES[Math.abs(p)] : "?", x + s / 2, y + s / 2 + s / 10, paint);
				}
			}
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.BLACK);
		paint.setTextSize(36);
		String text;
		if (winner == WIN) {
			text = "你赢了！";
		} else if (winner == LOSE) {
			text = "你输了！";
		} else if (myTurn) {
			text = "轮到你（红方）：翻棋或走棋";
		} else {
			text = "电脑（蓝方）走棋中…";
		}
		canvas.drawText(text, getWidth() / 2f, ROWS * s + 60, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			float s = cell();
			touch((int) (event.getY() / s), (int) (event.getX() / s));
		}
		return true;
	}

	/** 玩家点了第 r 行第 c 列 */
	synchronized void touch(int r, int c) {
		if (winner != 0 || !myTurn || r < 0 || r >= ROWS || c < 0 || c >= COLS) {
			return;
		}
		int p = board[r][c];
		if (p != 0 && !open[r][c]) {
			open[r][c] = true;
			endTurn();
		} else if (p > 0 && canMove(p)) {
			selR = r;
			selC = c;
		} else if (selR >= 0 && Math.abs(selR - r) + Math.abs(selC - c) == 1 && p <= 0) {
			move(selR, selC, r, c);
			endTurn();
		}
		postInvalidate();
	}

	private static boolean canMove(int p) {
		return Math.abs(p) >= BOMB;
	}

	/** 走一格，目标有对方明棋就吃 */
	private void move(int r1, int c1, int r2, int c2) {
		int a = board[r1][c1], d = board[r2][c2];
		board[r1][c1] = 0;
		int ra = Math.abs(a), rd = Math.abs(d);
		if (d == 0) {
			board[r2][c2] = a;
		} else if (rd == FLAG) {
			board[r2][c2] = a;
			winner = a > 0 ? WIN : LOSE;
		} else if (ra == BOMB || rd == BOMB || ra == rd) {
			board[r2][c2] = 0;
		} else if (rd == MINE) {
			if (ra == GONGBING) {
				board[r2][c2] = a;
			}
		} else if (ra > rd) {
			board[r2][c2] = a;
		}
		open[r2][c2] = board[r2][c2] != 0;
	}

	/** sign 为 1 是玩家，-1 是电脑：列出能走的棋 {r1,c1,r2,c2} */
	private List<int[]> moves(int sign) {
		List<int[]> list = new ArrayList<int[]>();
		int[][] dirs = { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } };
		for (int r = 0; r < ROWS; r++) {
			for (int c = 0; c < COLS; c++) {
				int p = board[r][c] * sign;
				if (p <= 0 || !open[r][c] || !canMove(p)) {
					continue;
				}
				for (int[] d : dirs) {
					int r2 = r + d[0], c2 = c + d[1];
					if (r2 >= 0 && r2 < ROWS && c2 >= 0 && c2 < COLS
							&& (board[r2][c2] == 0 || (board[r2][c2] * sign < 0 && open[r2][c2]))) {
						list.add(new int[] { r, c, r2, c2 });
					}
				}
			}
		}
		return list;
	}

	private boolean hasHidden() {
		for (int r = 0; r < ROWS; r++) {
			for (int c = 0; c < COLS; c++) {
				if (board[r][c] != 0 && !open[r][c]) {
					return true;
				}
			}
		}
		return false;
	}

	/** 换对方走；对方无棋可走就输 */
	private void endTurn() {
		selR = selC = -1;
		myTurn = !myTurn;
		turnTime = System.currentTimeMillis();
		if (winner == 0 && !hasHidden() && moves(myTurn ? 1 : -1).isEmpty()) {
			winner = myTurn ? LOSE : WIN;
		}
		if (winner != 0 && handler != null) {
			handler.obtainMessage(winner).sendToTarget();
		}
	}

	/** 电脑走棋：能赢的吃子先走，其次翻棋，再随便走 */
	private void computerMove() {
		List<int[]> list = moves(-1);
		for (int[] m : list) {
			int ra = Math.abs(board[m[0]][m[1]]), rd = Math.abs(board[m[2]][m[3]]);
			if (rd == FLAG || (rd == MINE && ra == GONGBING)
					|| (rd > MINE && rd != BOMB && ra != BOMB && ra > rd)) {
				move(m[0], m[1], m[2], m[3]);
				endTurn();
				return;
			}
		}
		if (hasHidden()) {
			List<int[]> hidden = new ArrayList<int[]>();
			for (int r = 0; r < ROWS; r++) {
				for (int c = 0; c < COLS; c++) {
					if (board[r][c] != 0 && !open[r][c]) {
						hidden.add(new int[] { r, c });
					}
				}
			}
			int[] h = hidden.get(random.nextInt(hidden.size()));
			open[h[0]][h[1]] = true;
		} else {
			int[] m = list.get(random.nextInt(list.size()));
			move(m[0], m[1], m[2], m[3]);
		}
		endTurn();
	}

	/** 游戏线程：轮到电脑时走棋，并不断刷新棋盘 */
	public class GameThread extends Thread {
		private volatile boolean running;

		public void setRunning(boolean running) {
			this.running = running;
		}

		@Override
		public void run() {
			while (running) {
				synchronized (JunQiView.this) {
					if (!myTurn && winner == 0 && System.currentTimeMillis() - turnTime > 800) {
						computerMove();
					}
				}
				postInvalidate();
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}
}
