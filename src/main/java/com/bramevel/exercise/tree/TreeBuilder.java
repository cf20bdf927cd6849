/*
 * Turns lists of parsed section nodes into TreeNode hierarchies for chapter questions, knowledge
 * lectures, exercise books, wrong-question lists and section trees, giving each depth its own
 * renderer. Each public build method creates levels one and two itself and passes deeper levels to
 * private recursive helpers, which attach children to the TreeNode passed in. The tree variants
 * hang every level-one node under TreeNode.createRoot(), and the forest variants return the
 * level-one nodes in an array. The exercise-book and section builders also look for the node whose
 * id equals the selected id. They call setSelectable(true) on the nodes above it and return a node
 * on that path as the second array element, or null if there is no match.
 */
package com.bramevel.exercise.tree;

import android.content.Context;

import com.bramevel.common.event.WrongListSkip;
import com.bramevel.domain.beans.jsonreceive.ChapterSectionNode;
import com.bramevel.domain.beans.jsonreceive.ExerciseRoots;
import com.bramevel.domain.beans.jsonreceive.KnowledgeTreeSectionNode;
import com.bramevel.domain.beans.jsonreceive.SectionNode;
import com.bramevel.domain.beans.jsonreceive.WrongQuesSectionNode;
import com.bramevel.ui.view.treeview.TreeNode;
import com.bramevel.util.VipNotifier;

import java.util.List;

public class TreeBuilder {
    /**
     * Roots get ChapterQuestionHolder, their children SectionQuestionHolder, and every deeper node
     * LeafQuestionHolder through addChapterChildren. A null or empty child list leaves that node
     * childless. A null roots list throws when the loop starts.
     */
    public static TreeNode buildChapterTree(List<ChapterSectionNode> roots, Context context, ChapterQuestionHolder.QuestionSelectListener selectListener) {
        TreeNode tmpRoot = TreeNode.createRoot();
        for (ChapterSectionNode root : roots) {

            TreeNode tmpLevel1 = new TreeNode(root);
            tmpLevel1.setRenderer(new ChapterQuestionHolder(context, selectListener));

            List<ChapterSectionNode> level1Children = root.getChildren();
            if (level1Children != null && level1Children.size() > 0) {
                for (ChapterSectionNode level2 : level1Children) {
                    TreeNode tmpLevel2 = new TreeNode(level2);
                    tmpLevel2.setRenderer(new SectionQuestionHolder(context, selectListener));


                    // Deeper levels are built before tmpLevel2 is attached, so the node is
                    // complete when it joins its parent.
                    addChapterChildren(level2, tmpLevel2, context, selectListener);
                    tmpLevel1.addChild(tmpLevel2);

                }
            }
            tmpRoot.addChild(tmpLevel1);

        }
        return tmpRoot;
    }

    /**
     * Each child of childNode becomes a LeafQuestionHolder node under tmpParent, and its own
     * children are added the same way. Depth is therefore limited only by the data and the call
     * stack. Both buildChapterTree and buildChapterForest use this helper.
     */
    private static void addChapterChildren(ChapterSectionNode childNode, final TreeNode tmpParent, Context context, ChapterQuestionHolder.QuestionSelectListener selectListener) {
        List<ChapterSectionNode> leafNodes = childNode.getChildren();
        if (leafNodes != null && leafNodes.size() > 0) {
            for (ChapterSectionNode level3 : leafNodes) {
                final TreeNode tmpLevel3 = new TreeNode(level3);
                tmpLevel3.setRenderer(new LeafQuestionHolder(context, selectListener));
                addChapterChildren(level3, tmpLevel3, context, selectListener);
                tmpParent.addChild(tmpLevel3);
            }
        }
    }

    /**
     * Renderers by depth are: 1 ChapterLectureHolder, 2 SecondLevelLectureHolder, 3
     * ThreeLevelLectureHolder (addKnowledgeSubtree), 4 FourLevelLectureHolder
     * (addKnowledgeLeaves), and 5 or deeper FiveLevelLectureHolder (addKnowledgeChildren). No
     * selection is tracked here.
     */
    public static TreeNode buildKnowledgeTree(List<KnowledgeTreeSectionNode> roots, Context context, LectureKnowledgeHolder.LectureSelectListener selectListener) {

        TreeNode tmpRoot = TreeNode.createRoot();
        for (KnowledgeTreeSectionNode root : roots) {

            TreeNode tmpLevel1 = new TreeNode(root);
            tmpLevel1.setRenderer(new ChapterLectureHolder(context, selectListener));

            List<KnowledgeTreeSectionNode> level1Children = root.getChildren();
            if (level1Children != null && level1Children.size() > 0) {
                for (KnowledgeTreeSectionNode level2 : level1Children) {
                    final TreeNode tmpLevel2 = new TreeNode(level2);
                    tmpLevel2.setRenderer(new SecondLevelLectureHolder(context, selectListener));



                    addKnowledgeSubtree(level2, tmpLevel2, context, selectListener);
                    tmpLevel1.addChild(tmpLevel2);

                }
            }
            tmpRoot.addChild(tmpLevel1);

        }
        return tmpRoot;
    }

    /**
     * Last step of the knowledge chain, reached from addKnowledgeLeaves. It recurses into itself,
     * so every node at depth five or more gets FiveLevelLectureHolder.
     */
    private static void addKnowledgeChildren(KnowledgeTreeSectionNode childNode, final TreeNode tmpParent, Context context, LectureKnowledgeHolder.LectureSelectListener selectListener) {
        List<KnowledgeTreeSectionNode> leafNodes = childNode.getChildren();
        if (leafNodes != null && leafNodes.size() > 0) {
            for (KnowledgeTreeSectionNode level3 : leafNodes) {
                final TreeNode tmpLevel3 = new TreeNode(level3);
                tmpLevel3.setRenderer(new FiveLevelLectureHolder(context, selectListener));
                addKnowledgeChildren(level3, tmpLevel3, context, selectListener);
                tmpParent.addChild(tmpLevel3);
            }
        }
    }


    /**
     * Returns {root, selected}. Renderers by depth are ChapterItem, SectionItem,
     * ThirdLevelSectionHolder, SubSectionItem, and SectionGroupItem for depth five and beyond,
     * each given bookId and selectedId. selected stays null when no node id equals selectedId. A
     * later match overwrites an earlier one, so with duplicate ids the last one in traversal order
     * wins.
     */
    public static TreeNode[] buildExerciseBookForest(List<ExerciseRoots.ExBookSectioNode> roots, Context context, ChapterItem.SmartPracticeListener selectListener, int bookId, int selectedId) {

        TreeNode root = TreeNode.createRoot();
        TreeNode selected = null;
        for (ExerciseRoots.ExBookSectioNode node : roots) {

            TreeNode tree1 = new TreeNode(node);
            ChapterItem chapterItem = new ChapterItem(context, selectListener, bookId, selectedId);
            tree1.setRenderer(chapterItem);

            List<ExerciseRoots.ExBookSectioNode> tmpChildren = node.getChildren();
            if (tmpChildren != null && tmpChildren.size() > 0) {
                for (ExerciseRoots.ExBookSectioNode level2Node : tmpChildren) {
                    final TreeNode tree2 = new TreeNode(level2Node);
                    SectionItem sectionItem = new SectionItem(context, selectListener, bookId, selectedId);
                    tree2.setRenderer(sectionItem);

                    // The subtree is searched before tree2's own id is tested, yet at this level
                    // the own-id test wins. If level2Node and one of its descendants both carry
                    // selectedId, tree2 is chosen.
                    TreeNode tmpSelected = addExerciseBookDescendants(level2Node, tree2, context, selectListener, bookId, selectedId);

                    // Example: selectedId 7 and chapter A holding sections with ids 3 and 7. A
                    // gets setSelectable(true), and selected becomes the TreeNode for section 7.
                    if (level2Node.getNodeId() == selectedId) {
                        tree1.setSelectable(true);
                        selected = tree2;
                    } else if (tmpSelected != null) {
                        tree1.setSelectable(true);
                        selected = tmpSelected;
                    }
                    tree1.addChild(tree2);

                }
            }
            root.addChild(tree1);
        }
        return new TreeNode[]{root, selected};
    }

    /**
     * Depth-three step. It returns the match found among these children or below them, or null.
     * Unlike the level-two check, a match deeper in a child's subtree takes precedence over the
     * child's own id. Any match marks parent with setSelectable(true), so the mark climbs one
     * level with each return up to tree1.
     */
    private static TreeNode addExerciseBookDescendants(ExerciseRoots.ExBookSectioNode parentNode, final TreeNode parent, Context context, ChapterItem.SmartPracticeListener selectListener, int bookId, int selectedId) {
        List<ExerciseRoots.ExBookSectioNode> child = parentNode.getChildren();
        TreeNode tmpSelected = null;
        if (child != null && child.size() > 0) {
            for (ExerciseRoots.ExBookSectioNode childNode : child) {

                final TreeNode treeNode = new TreeNode(childNode);
                ThirdLevelSectionHolder thirdLevelSectionHolder = new ThirdLevelSectionHolder(context, selectListener, bookId, selectedId);
                treeNode.setRenderer(thirdLevelSectionHolder);

                // Depth four is built first so its result can decide which node this level
                // reports.
                TreeNode tmpModified = addExerciseBookSubtree(childNode, treeNode, context, selectListener, bookId, selectedId);

                if (tmpModified != null) {
                    parent.setSelectable(true);
                    tmpSelected = tmpModified;
                } else if (childNode.getNodeId() == selectedId) {
                    parent.setSelectable(true);
                    tmpSelected = treeNode;
                }
                parent.addChild(treeNode);
            }
        }
        return tmpSelected;
    }

    /**
     * Depth-four step with SubSectionItem renderers. It follows the same precedence and marking as
     * addExerciseBookDescendants and hands depth five onward to addExerciseBookChildren.
     */
    private static TreeNode addExerciseBookSubtree(ExerciseRoots.ExBookSectioNode parentNode, final TreeNode parent, Context context, ChapterItem.SmartPracticeListener selectListener, int bookId, int selectedId) {
        List<ExerciseRoots.ExBookSectioNode> child = parentNode.getChildren();
        TreeNode tmpSelected = null;
        if (child != null && child.size() > 0) {
            for (ExerciseRoots.ExBookSectioNode childNode : child) {

                final TreeNode treeNode = new TreeNode(childNode);
                SubSectionItem subSectionItem = new SubSectionItem(context, selectListener, bookId, selectedId);
                treeNode.setRenderer(subSectionItem);

                TreeNode tmpModified = addExerciseBookChildren(childNode, treeNode, context, selectListener, bookId, selectedId);

                if (tmpModified != null) {
                    parent.setSelectable(true);
                    tmpSelected = tmpModified;
                } else if (childNode.getNodeId() == selectedId) {
                    parent.setSelectable(true);
                    tmpSelected = treeNode;
                }
                parent.addChild(treeNode);
            }
        }
        return tmpSelected;
    }

    /**
     * Recursive for depth five onward with SectionGroupItem renderers. Each call passes a nested
     * match up unchanged, so the result comes from the last child that has a match and prefers the
     * nested node over the child itself.
     */
    private static TreeNode addExerciseBookChildren(ExerciseRoots.ExBookSectioNode parentNode, final TreeNode parent, Context context, ChapterItem.SmartPracticeListener selectListener, int bookId, int selectedId) {
        List<ExerciseRoots.ExBookSectioNode> child = parentNode.getChildren();
        TreeNode tmpSelected = null;
        if (child != null && child.size() > 0) {
            for (ExerciseRoots.ExBookSectioNode childNode : child) {

                final TreeNode treeNode = new TreeNode(childNode);
                SectionGroupItem sectionGroup = new SectionGroupItem(context, selectListener, bookId, selectedId);
                treeNode.setRenderer(sectionGroup);

                TreeNode tmpModified = addExerciseBookChildren(childNode, treeNode, context, selectListener, bookId, selectedId);
                if (tmpModified != null) {
                    parent.setSelectable(true);
                    tmpSelected = tmpModified;
                } else if (childNode.getNodeId() == selectedId) {
                    parent.setSelectable(true);
                    tmpSelected = treeNode;
                }
                parent.addChild(treeNode);
            }
        }
        return tmpSelected;
    }

    /**
     * Builds the same shape as buildWrongQuesTree but returns the level-one nodes in an array
     * sized to roots, with no shared root. Every binder receives the same skipEvent and
     * selectListener instances.
     */
    public static TreeNode[] buildWrongQuesForest(List<WrongQuesSectionNode> roots, Context context, WrongListSkip skipEvent, WrongChapterNodeBinder.SelectListener selectListener) {

        TreeNode[] result = new TreeNode[roots.size()];

        int index = 0;
        for (WrongQuesSectionNode root : roots) {

            TreeNode tmpLevel1 = new TreeNode(root);
            tmpLevel1.setRenderer(new WrongChapterNodeBinder(context, skipEvent, selectListener));

            List<WrongQuesSectionNode> level1Children = root.getChildren();
            if (level1Children != null && level1Children.size() > 0) {
                for (WrongQuesSectionNode level2 : level1Children) {
                    TreeNode tmpLevel2 = new TreeNode(level2);
                    tmpLevel2.setRenderer(new WrongSectionNodeBinder(context, skipEvent, selectListener));


                    addWrongQuesChildren(level2, tmpLevel2, context, skipEvent, selectListener);
                    tmpLevel1.addChild(tmpLevel2);

                }
            }
            // index follows the list's iteration order, so result[i] holds the tree for the i-th
            // root.
            result[index++] = (tmpLevel1);

        }
        return result;
    }

    /**
     * Chapters get WrongChapterNodeBinder, sections WrongSectionNodeBinder and deeper levels
     * WrongLeafNodeBinder. All of them share one skipEvent object, which each binder fills and
     * posts in updateLayout.
     */
    public static TreeNode buildWrongQuesTree(List<WrongQuesSectionNode> roots, Context context, WrongListSkip skipEvent, WrongChapterNodeBinder.SelectListener selectListener) {
        TreeNode tmpRoot = TreeNode.createRoot();
        for (WrongQuesSectionNode root : roots) {

            TreeNode tmpLevel1 = new TreeNode(root);
            tmpLevel1.setRenderer(new WrongChapterNodeBinder(context, skipEvent, selectListener));

            List<WrongQuesSectionNode> level1Children = root.getChildren();
            if (level1Children != null && level1Children.size() > 0) {
                for (WrongQuesSectionNode level2 : level1Children) {
                    TreeNode tmpLevel2 = new TreeNode(level2);
                    tmpLevel2.setRenderer(new WrongSectionNodeBinder(context, skipEvent, selectListener));

                    addWrongQuesChildren(level2, tmpLevel2, context, skipEvent, selectListener);
                    tmpLevel1.addChild(tmpLevel2);

                }
            }
            tmpRoot.addChild(tmpLevel1);

        }
        return tmpRoot;
    }

    /**
     * Recursive, so every level from three down uses WrongLeafNodeBinder.
     */
    private static void addWrongQuesChildren(WrongQuesSectionNode childNode, final TreeNode tmpParent, Context context, WrongListSkip skipEvent, WrongChapterNodeBinder.SelectListener selectListener) {
        List<WrongQuesSectionNode> leafNodes = childNode.getChildren();
        if (leafNodes != null && leafNodes.size() > 0) {
            for (WrongQuesSectionNode level3 : leafNodes) {
                final TreeNode tmpLevel3 = new TreeNode(level3);
                tmpLevel3.setRenderer(new WrongLeafNodeBinder(context, skipEvent, selectListener));
                addWrongQuesChildren(level3, tmpLevel3, context, skipEvent, selectListener);
                tmpParent.addChild(tmpLevel3);
            }

        }
    }

    /**
     * Returns {root, selected}. Level one gets ChapterTreeHolder, level two SectionTreeHolder and
     * deeper levels SectionNodeBinder, all given selectedNodeId. selected is the level-two node
     * when its own id matches, otherwise whatever addSectionChildren returned. A later match
     * overwrites an earlier one.
     */
    public static TreeNode[] buildSectionTree(List<SectionNode> roots, Context context, ChapterTreeHolder.TreeSelectListener selectListener, int selectedNodeId) {
        TreeNode tmpRoot = TreeNode.createRoot();
        TreeNode selectTreeNode = null;
        for (SectionNode root : roots) {

            TreeNode tmpLevel1 = new TreeNode(root);
            tmpLevel1.setRenderer(new ChapterTreeHolder(context, selectListener, selectedNodeId));

            List<SectionNode> level1Children = root.getChildren();
            if (level1Children != null && level1Children.size() > 0) {
                for (SectionNode level2 : level1Children) {
                    TreeNode tmpLevel2 = new TreeNode(level2);
                    tmpLevel2.setRenderer(new SectionTreeHolder(context, selectListener, selectedNodeId));

                    TreeNode tmpModified = addSectionChildren(level2, tmpLevel2, context, selectListener, selectedNodeId);
                    if (level2.getNodeId() == selectedNodeId) {
                        tmpLevel1.setSelectable(true);
                        selectTreeNode = tmpLevel2;
                    } else if (tmpModified != null) {
                        tmpLevel1.setSelectable(true);
                        selectTreeNode = tmpModified;
                    }
                    tmpLevel1.addChild(tmpLevel2);

                }
            }
            tmpRoot.addChild(tmpLevel1);

        }
        return new TreeNode[]{tmpRoot,selectTreeNode};
    }

    /**
     * Returns the child of tmpParent that equals or contains the selected id, not the deeper match
     * itself. For example, if level-three C has a child D carrying selectedNodeId, this returns C.
     * Every node above a match, from its parent upward, receives setSelectable(true), while the
     * matched node itself does not. A later matching sibling replaces an earlier one.
     */
    private static TreeNode addSectionChildren(SectionNode childNode, final TreeNode tmpParent, Context context, ChapterTreeHolder.TreeSelectListener selectListener, int selectedNodeId) {
        List<SectionNode> leafNodes = childNode.getChildren();
        TreeNode tmpModified = null;
        if (leafNodes != null && leafNodes.size() > 0) {
            for (SectionNode level3 : leafNodes) {
                final TreeNode tmpLevel3 = new TreeNode(level3);
                tmpLevel3.setRenderer(new SectionNodeBinder(context, selectListener, selectedNodeId));
                TreeNode tmp = addSectionChildren(level3, tmpLevel3, context, selectListener, selectedNodeId);
                if (tmp != null || level3.getNodeId() == selectedNodeId) {
                    tmpParent.setSelectable(true);
                    tmpModified = tmpLevel3;
                }
                tmpParent.addChild(tmpLevel3);
            }
        }
        return tmpModified;
    }

    /**
     * Same structure as buildChapterTree, but it returns the level-one nodes as an array with no
     * common root.
     */
    public static TreeNode[] buildChapterForest(List<ChapterSectionNode> roots, Context context, ChapterQuestionHolder.QuestionSelectListener selectListener) {

        TreeNode[] result = new TreeNode[roots.size()];

        int index = 0;
        for (ChapterSectionNode root : roots) {

            TreeNode tmpLevel1 = new TreeNode(root);
            tmpLevel1.setRenderer(new ChapterQuestionHolder(context, selectListener));

            List<ChapterSectionNode> level1Children = root.getChildren();
            if (level1Children != null && level1Children.size() > 0) {
                for (ChapterSectionNode level2 : level1Children) {
                    TreeNode tmpLevel2 = new TreeNode(level2);
                    tmpLevel2.setRenderer(new SectionQuestionHolder(context, selectListener));

                    addChapterChildren(level2, tmpLevel2, context, selectListener);
                    tmpLevel1.addChild(tmpLevel2);

                }
            }
            result[index++] = (tmpLevel1);

        }
        return result;

    }

    /**
     * Same as buildSectionTree, except it returns an empty array instead of {root, null} when
     * VipNotifier.isListNotEmpty rejects roots. Callers must check the length before reading
     * elements.
     */
    public static TreeNode[] buildSectionForest(List<SectionNode> roots, Context context, ChapterTreeHolder.TreeSelectListener selectListener, int selectedNodeId) {
        if (!VipNotifier.isListNotEmpty(roots))
            return new TreeNode[]{};

        TreeNode tmpRoot = TreeNode.createRoot();

        TreeNode selectTreeNode = null;
        for (SectionNode root : roots) {

            TreeNode tmpLevel1 = new TreeNode(root);
            tmpLevel1.setRenderer(new ChapterTreeHolder(context, selectListener, selectedNodeId));

            List<SectionNode> level1Children = root.getChildren();
            if (level1Children != null && level1Children.size() > 0) {
                for (SectionNode parentNode : level1Children) {
                    TreeNode tmpLevel2 = new TreeNode(parentNode);
                    tmpLevel2.setRenderer(new SectionTreeHolder(context, selectListener, selectedNodeId));

                    TreeNode tmpModified = addSectionChildren(parentNode, tmpLevel2, context, selectListener, selectedNodeId);
                    if (parentNode.getNodeId() == selectedNodeId) {
                        tmpLevel1.setSelectable(true);
                        selectTreeNode = tmpLevel2;
                    } else if (tmpModified != null) {
                        tmpLevel1.setSelectable(true);
                        selectTreeNode = tmpModified;
                    }
                    tmpLevel1.addChild(tmpLevel2);
                }
            }
            tmpRoot.addChild(tmpLevel1);
        }
        return new TreeNode[]{tmpRoot, selectTreeNode};
    }

    /**
     * Depth-four step of the knowledge chain, called from addKnowledgeSubtree. Deeper nodes go to
     * addKnowledgeChildren.
     */
    private static void addKnowledgeLeaves(KnowledgeTreeSectionNode childNode, final TreeNode tmpParent, Context context, LectureKnowledgeHolder.LectureSelectListener selectListener) {
        List<KnowledgeTreeSectionNode> leafNodes = childNode.getChildren();
        if (leafNodes != null && leafNodes.size() > 0) {
            for (KnowledgeTreeSectionNode level3 : leafNodes) {
                final TreeNode tmpLevel3 = new TreeNode(level3);
                tmpLevel3.setRenderer(new FourLevelLectureHolder(context, selectListener));
                addKnowledgeChildren(level3, tmpLevel3, context, selectListener);
                tmpParent.addChild(tmpLevel3);
            }
        }
    }
    /**
     * Depth-three step, called from buildKnowledgeTree for each level-two node.
     */
    private static void addKnowledgeSubtree(KnowledgeTreeSectionNode childNode, final TreeNode tmpParent, Context context, LectureKnowledgeHolder.LectureSelectListener selectListener) {
        List<KnowledgeTreeSectionNode> leafNodes = childNode.getChildren();
        if (leafNodes != null && leafNodes.size() > 0) {
            for (KnowledgeTreeSectionNode level3 : leafNodes) {
                final TreeNode tmpLevel3 = new TreeNode(level3);
                tmpLevel3.setRenderer(new ThreeLevelLectureHolder(context, selectListener));
                addKnowledgeLeaves(level3, tmpLevel3, context, selectListener);
                tmpParent.addChild(tmpLevel3);
            }
        }
    }
}
