/*
 * Builds a tree of nodes, each holding a data object, a parent link, an ordered child list and an
 * optional renderer. addChild links a child to its parent and records its position among its
 * siblings. setRenderer links node and renderer both ways, so the renderer can read the node's
 * data when it lazily builds and caches its wrapped view. Expansion and selection state reach the
 * screen only when the renderer is a BaseTreeItem, which also supplies the value isExpandable
 * returns.
 */
package com.bramevel.ui.view.treeview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bramevel.R;
import com.bramevel.exercise.tree.BaseTreeItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 结构树
 */
public class TreeNode
{

	/**
	 * 节点点击时触发的事件
	 *
	 */
	public static interface NodeClickListener
	{
		void onNodeClick(TreeNode selectedNode, Object id);
	}

	private boolean selectable;
	private final List<TreeNode> children = new ArrayList<>();
	/**
	 * 渲染器(处理点击事件、展开与收缩)
	 */
	private NodeRenderer renderer;
	private TreeNode parent;
	/**
	 * 数据源
	 */
	private Object data;
	private NodeClickListener listener;
	/**
	 * 在父节点子节点列表中的序号
	 */
	private int depth;

	/**
	 * @param data 数据源
	 */
	public TreeNode(Object data)
	{
		this.data = data;
	}

	public static TreeNode createRoot()
	{
		TreeNode root = new TreeNode(null);
		root.onToggle(false);
		return root;
	}

	/**
	 * 初始化渲染器
	 * @param renderer
	 * @return
	 */
	public TreeNode setRenderer(NodeRenderer renderer)
	{
		this.renderer = renderer;
		// This back-link is what lets buildView read the node's data; passing null clears the
		// field but leaves the old renderer's node link in place.
		if (this.renderer != null)
			this.renderer.node = this;
		return this;
	}

	/**
	 * 增加子节点,将子节点的parent设为此节点,depth设为其在子节点列表中的序号
	 * @param child 子节点
	 * @return
	 */
	public TreeNode addChild(TreeNode child)
	{
		// Depth is read before the add, so it equals the child's index. Returns this parent, not
		// the child, so chained calls keep adding siblings.
		child.parent = this;
		child.depth = getChildCount();
		children.add(child);
		return this;
	}

	/**
	 * 返回子节点列表,不可修改的.
	 * @return
	 */
	public List<TreeNode> getChildren()
	{
		return Collections.unmodifiableList(children);
	}

	public void notifyExpanded(boolean isExpanded)
	{
		// The instanceof test is also false for null, so with any other renderer, or none, this
		// and notifyStateChanged do nothing.
		if (renderer != null && (renderer instanceof BaseTreeItem))
		{
			((BaseTreeItem) renderer).setEditMode(isExpanded);
		}
	}

	public void notifyStateChanged(boolean isSelect, boolean clicked)
	{
		if (renderer != null && (renderer instanceof BaseTreeItem))
		{
			((BaseTreeItem) renderer).setChecked(isSelect, clicked);
		}
	}

	public NodeClickListener getListener()
	{
		return listener;
	}

	/**
	 * 设置是否可被选择
	 * @param selectable
	 * @return
	 */
	public TreeNode setSelectable(boolean selectable)
	{
		this.selectable = selectable;
		return this;
	}

	/**
	 * 返回当前节点的父节点.
	 * @return
	 */
	public TreeNode getParent()
	{
		return parent;
	}

	public void onToggle(boolean nowExpanded)
	{}

	public Object getData()
	{
		return data;
	}

	public NodeRenderer getRenderer()
	{
		return renderer;
	}

	/**
	 * 渲染器为BaseTreeItem时返回其选中状态,否则返回false
	 * @return
	 */
	public boolean isExpandable()
	{
		if (renderer == null || !(renderer instanceof BaseTreeItem))
		{
			return false;
		}
		else
		{
			return ((BaseTreeItem) renderer).isChecked();
		}
	}

	public boolean isSelectable()
	{
		return selectable;
	}

	/**
	 * 判断是否是父节点的最后一个子节点,若是,则返回true;若当前节点是根节点,则返回false
	 * @return
	 */
	public boolean isLastChild()
	{
		if (!isRoot())
		{
			int size = this.parent.children.size();
			// Since each depth is its insertion index, only the most recently added child matches;
			// with siblings at depths 0, 1 and 2, only the one at 2 returns true.
			return size > 0 && this.parent.children.get(size - 1).depth == depth;
		}
		else
		{
			return false;
		}
	}

	public boolean isRoot()
	{
		return parent == null;
	}

	public int getChildCount()
	{
		return this.children.size();
	}

	/**
	 * 渲染器
	 *
	 * @param <E>
	 */
	public static abstract class NodeRenderer<E>
	{
		/**
		 * 弱引用上下文
		 */
		protected WeakReference<Context> contextRef;
		/**
		 * 容器
		 */
		protected TreeViewAdapter container;
		/**
		 * 关联的节点
		 */
		protected TreeNode node;
		/**
		 * 树结构层次
		 */
		protected int level;
		/**
		 * 数据视图
		 */
		private View view;

		/**
		 * 构造函数
		 * @param context 传入上下文
		 */
		public NodeRenderer(Context context)
		{
			// Held weakly so the renderer does not keep the Context alive.
			this.contextRef = new WeakReference<>(context);
		}

		public int getLevel()
		{
			return level;
		}

		public View buildView(Context context)
		{
			// Requires setRenderer to have linked a node first; the node's data is cast unchecked
			// to E.
			return onCreateView(this.node, (E) this.node.getData(), context);
		}

		/**
		 * 创建一个视图
		 * @param node 关联节点
		 * @param data 数据
		 * @param context 上下文
		 * @return
		 */
		public abstract View onCreateView(TreeNode node, E data, Context context);

		public void setLevel(int level)
		{
			this.level = level;
		}

		/**
		 * 设置容器
		 * @param adapter
		 */
		public void setContainer(TreeViewAdapter adapter)
		{
			this.container = adapter;
		}

		public void onExpandChanged(boolean isSelect)
		{}

		public View getView()
		{
			return view;
		}

		public void onSelectChanged(boolean isSelect)
		{}

		public ViewGroup getItemsContainer()
		{
			return (ViewGroup) getOrCreateView().findViewById(R.id.node_items);
		}

		public TreeViewAdapter getContainer()
		{
			return this.container;
		}

		/**
		 * 获取已经存在的,或者是创建一个视图
		 * @return
		 */
		public View getOrCreateView()
		{
			//获取上下文
			Context context = contextRef.get();
			//如果当前视图为空,并且上下文不为null,可以创建视图!
			if (view == null && context != null)
			{
				//创建一个view
				View renderedView = buildView(context);
				//使用带有树,还有子树框框的view包裹起来
				TreeNodeWrapperView holder = new TreeNodeWrapperView(renderedView.getContext(), getLevel());
				//树节点的布局
				holder.setNodeView(renderedView);
				//创建的view呢
				this.view = holder;
			}
			// The first call with a live context builds and caches the wrapped view, reading the
			// level set before it; later calls return the cache, and with the context collected
			// and nothing cached this returns null.
			return view;
		}
	}
}
